package tw.com.obvarel.obvarel.ui.bill;

/**
 * Implemented by the object generatedComponent() returns. Hilt_BillFragment.inject() casts to it.
 */
public interface BillFragmentInjector {
  void injectBillFragment(BillFragment fragment);
}
