package tw.com.obvarel.obvarel.ui.bill;

/**
 * Implemented by the object generatedComponent() returns. Hilt_PaymentHistoryFragment.inject() casts to it.
 */
public interface PaymentHistoryFragmentInjector {
  void injectPaymentHistoryFragment(PaymentHistoryFragment fragment);
}
