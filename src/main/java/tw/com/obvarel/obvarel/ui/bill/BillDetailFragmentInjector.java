package tw.com.obvarel.obvarel.ui.bill;

/**
 * Implemented by the object generatedComponent() returns. HiltBillDetailFragment.inject() casts to it.
 */
public interface BillDetailFragmentInjector {
  void injectDetailFragment(SelectBillFragment fragment);
}
