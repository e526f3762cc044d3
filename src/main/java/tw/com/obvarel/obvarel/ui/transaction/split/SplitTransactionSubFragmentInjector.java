package tw.com.obvarel.obvarel.ui.transaction.split;

public interface SplitTransactionSubFragmentInjector {
  /**
   * Hilt_SplitTransactionSubFragment casts the result of generatedComponent() to this type before injecting.
   */
  void injectSubFragment(SplitTransactionFragment fragment);
}
