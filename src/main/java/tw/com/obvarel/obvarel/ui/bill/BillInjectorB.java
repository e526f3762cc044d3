package tw.com.obvarel.obvarel.ui.bill;

/**
 * Implemented by the object generatedComponent() returns. HiltBillFragmentB.inject() casts to it.
 */
public interface BillInjectorB {
  void injectBillOverviewFragment(UnpaidBillFragment fragment);
}
