package tw.com.obvarel.obvarel.ui.bill;

/**
 * Implemented by the object generatedComponent() returns. Hilt_PaymentRecordDetailFragment.inject() casts to it.
 */
public interface PaymentRecordDetailFragmentInjector {
  void injectPaymentRecordDetailFragment(PaymentRecordDetailFragment fragment);
}
