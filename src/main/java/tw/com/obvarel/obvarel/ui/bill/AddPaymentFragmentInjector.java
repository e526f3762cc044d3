package tw.com.obvarel.obvarel.ui.bill;

/**
 * Implemented by the object generatedComponent() returns. Hilt_AddPaymentFragment.inject() casts to it.
 */
public interface AddPaymentFragmentInjector {
  void injectAddPaymentFragment(AddPaymentFragment fragment);
}
