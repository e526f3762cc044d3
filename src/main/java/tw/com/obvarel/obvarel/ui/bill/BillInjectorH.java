package tw.com.obvarel.obvarel.ui.bill;

/**
 * Implemented by the object generatedComponent() returns. HiltBillFragmentH.inject() casts to it.
 */
public interface BillInjectorH {
  void injectBillSettingFragment(BindManagementFragment fragment);
}
