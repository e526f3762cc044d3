package tw.com.obvarel.obvarel.ui.main.transaction;

/**
 * Hilt_TransactionTabContainerFragment.inject casts its component to this type; otherwise the cast fails.
 */
public interface TransactionTabContainerFragmentInjector {
  void injectTransactionTabContainerFragment(TransactionTabContainerFragment fragment);
}
