package tw.com.obvarel.obvarel.ui.main.transaction;

/**
 * Hilt_CategoryToTransactionListFragment.inject casts its component to this type; otherwise the cast fails.
 */
public interface CategoryToTransactionListFragmentInjector {
  void injectCategoryToTransactionListFragment(CategoryToTransactionListFragment fragment);
}
