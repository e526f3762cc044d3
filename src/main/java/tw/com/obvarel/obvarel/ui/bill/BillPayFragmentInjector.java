package tw.com.obvarel.obvarel.ui.bill;

/**
 * Implemented by the object generatedComponent() returns. Hilt_BillPayFragment.inject() casts to it.
 */
public interface BillPayFragmentInjector {
  void injectBillPayFragment(BillPayFragment fragment);
}
