package tw.com.obvarel.obvarel.ui.bill;

/**
 * Implemented by the object generatedComponent() returns. HiltBillFragmentC.inject() casts to it.
 */
public interface BillInjectorC {
  void injectBillCycleFragment(WithholdingListFragment fragment);
}
