package tw.com.obvarel.obvarel.ui.transaction.detail;

public interface EditorSummaryFragmentInjector {
  /**
   * Hilt_EditorSummaryFragment casts the result of generatedComponent() to this type before injecting.
   */
  void injectFragment(EditorSummaryFragment fragment);
}
