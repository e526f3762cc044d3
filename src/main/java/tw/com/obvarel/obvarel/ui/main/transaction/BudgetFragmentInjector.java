package tw.com.obvarel.obvarel.ui.main.transaction;

/**
 * BudgetFragmentBase.inject casts its component to this type; otherwise the cast fails.
 */
public interface BudgetFragmentInjector {
  void injectTransactionListFragment(TransactionListFragment fragment);
}
