package tw.com.obvarel.obvarel.ui.undecided;

/**
 * Implemented by the component. BaseCategoryFragment casts its component to this type to inject.
 */
public interface UndecidedCategoryFragmentInjector {
  void injectFragment(UndecidedCategoryFragment fragment);
}
