package tw.com.obvarel.obvarel.ui.transaction.detail;

public interface TransactionDetailFragmentInjector {
  /**
   * Hilt_TransactionDetailFragment casts the result of generatedComponent() to this type before injecting.
   */
  void injectFragment(EditorSummaryFragment fragment);
}
