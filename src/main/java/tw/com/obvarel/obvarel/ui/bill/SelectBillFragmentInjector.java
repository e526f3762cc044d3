package tw.com.obvarel.obvarel.ui.bill;

/**
 * Implemented by the object generatedComponent() returns. Hilt_SelectBillFragment.inject() casts to it.
 */
public interface SelectBillFragmentInjector {
  void injectSelectBillFragment(SelectBillFragment fragment);
}
