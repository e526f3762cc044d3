package tw.com.obvarel.obvarel.ui.bill;

/**
 * Implemented by the object generatedComponent() returns. BillBaseFragment.inject() casts to it.
 */
public interface BillInjectorD {
  void injectBillTransactionsFragment(AddPaymentFragment fragment);
}
