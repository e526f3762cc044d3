package tw.com.obvarel.obvarel.ui.main.transaction;

/**
 * IncomeFragmentBase.inject casts its component to this type; otherwise the cast fails.
 */
public interface IncomeFragmentInjector {
  void injectCategoryToTransactionListFragment(CategoryToTransactionListFragment fragment);
}
