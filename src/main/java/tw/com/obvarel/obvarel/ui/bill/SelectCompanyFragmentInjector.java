package tw.com.obvarel.obvarel.ui.bill;

/**
 * Implemented by the object generatedComponent() returns. Hilt_SelectCompanyFragment.inject() casts to it.
 */
public interface SelectCompanyFragmentInjector {
  void injectSelectCompanyFragment(SelectCompanyFragment fragment);
}
