package tw.com.obvarel.obvarel.ui.bill;

/**
 * Implemented by the object generatedComponent() returns. Hilt_BindManagementFragment.inject() casts to it.
 */
public interface BindManagementFragmentInjector {
  void injectBindManagementFragment(BindManagementFragment fragment);
}
