package tw.com.obvarel.obvarel.ui.bill;

/**
 * Implemented by the object h() returns. HiltBillEditFragment.inject() casts to it.
 */
public interface BillEditFragmentInjector {
  void injectEditFragment(PaySuccessFragment fragment);
}
