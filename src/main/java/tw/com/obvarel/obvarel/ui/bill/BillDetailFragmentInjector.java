package tw.com.obvarel.obvarel.ui.bill;

/**
 * Implemented by the object generatedComponent() returns. Hilt_SelectBillFragment.inject() casts to it.
 */
public interface BillDetailFragmentInjector {
  void injectDetailFragment(SelectBillFragment fragment);
}
