package tw.com.obvarel.obvarel.ui.transaction.split;

public interface ModifySplitTransactionFragmentInjector {
  /**
   * Hilt_ModifySplitTransactionFragment casts the result of generatedComponent() to this type before injecting.
   */
  void injectFragment(ModifySplitTransactionFragment fragment);
}
