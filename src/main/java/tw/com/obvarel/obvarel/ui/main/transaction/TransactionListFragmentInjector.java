package tw.com.obvarel.obvarel.ui.main.transaction;

/**
 * Hilt_TransactionListFragment.inject casts its component to this type; otherwise the cast fails.
 */
public interface TransactionListFragmentInjector {
  void injectTransactionListFragment(TransactionListFragment fragment);
}
