package tw.com.obvarel.obvarel.ui.bill;

/**
 * Implemented by the object generatedComponent() returns. HiltBillEditFragment.inject() casts to it.
 */
public interface BillEditFragmentInjector {
  void injectEditFragment(PaySuccessFragment fragment);
}
