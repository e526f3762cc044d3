package tw.com.obvarel.obvarel.ui.bill;

/**
 * Implemented by the object generatedComponent() returns. Hilt_BillDetailFragment.inject() casts to it.
 */
public interface BillDetailFragmentInjector {
  void injectBillDetailFragment(BillDetailFragment fragment);
}
