package tw.com.obvarel.obvarel.ui.undecided;

/**
 * Implemented by the component. Hilt_UndecidedCategoryFragment casts its component to this type to inject.
 */
public interface UndecidedCategoryFragmentInjector {
  void injectFragment(UndecidedCategoryFragment fragment);
}
