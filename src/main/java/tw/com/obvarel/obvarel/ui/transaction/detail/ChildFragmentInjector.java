package tw.com.obvarel.obvarel.ui.transaction.detail;

public interface ChildFragmentInjector {
  /**
   * Hilt_TransactionDetailChildFragment casts the result of generatedComponent() to this type before injecting.
   */
  void injectChildFragment(TransactionDetailV2Fragment fragment);
}
