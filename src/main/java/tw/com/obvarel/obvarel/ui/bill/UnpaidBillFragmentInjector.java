package tw.com.obvarel.obvarel.ui.bill;

/**
 * Implemented by the object generatedComponent() returns. Hilt_UnpaidBillFragment.inject() casts to it.
 */
public interface UnpaidBillFragmentInjector {
  void injectUnpaidBillFragment(UnpaidBillFragment fragment);
}
