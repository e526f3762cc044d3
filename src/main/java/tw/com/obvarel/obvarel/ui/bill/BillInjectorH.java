package tw.com.obvarel.obvarel.ui.bill;

/**
 * Implemented by the object generatedComponent() returns. Hilt_BindManagementFragment.inject() casts to it.
 */
public interface BillInjectorH {
  void injectBillSettingFragment(BindManagementFragment fragment);
}
