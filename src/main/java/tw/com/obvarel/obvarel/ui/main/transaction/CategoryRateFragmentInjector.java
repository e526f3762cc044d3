package tw.com.obvarel.obvarel.ui.main.transaction;

/**
 * Hilt_CategoryRateFragment.inject casts its component to this type; otherwise the cast fails.
 */
public interface CategoryRateFragmentInjector {
  void injectCategoryRateFragment(CategoryRateFragment fragment);
}
