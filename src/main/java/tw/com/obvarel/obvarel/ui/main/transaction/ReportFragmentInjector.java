package tw.com.obvarel.obvarel.ui.main.transaction;

/**
 * ReportFragmentBase.inject casts its component to this type; otherwise the cast fails.
 */
public interface ReportFragmentInjector {
  void injectTransactionTabContainerFragment(TransactionTabContainerFragment fragment);
}
