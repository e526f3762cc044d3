package tw.com.obvarel.obvarel.ui.transaction.split;

public interface SplitTransactionFragmentInjector {
  /**
   * Hilt_SplitTransactionFragment casts the result of generatedComponent() to this type before injecting.
   */
  void injectSplitTransactionFragment(SplitTransactionFragment fragment);
}
