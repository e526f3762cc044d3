package tw.com.obvarel.obvarel.ui.transaction.detail;

public interface TransactionDetailV2FragmentInjector {
  /**
   * Hilt_TransactionDetailV2Fragment casts the result of generatedComponent() to this type before injecting.
   */
  void injectTransactionDetailV2Fragment(TransactionDetailV2Fragment fragment);
}
