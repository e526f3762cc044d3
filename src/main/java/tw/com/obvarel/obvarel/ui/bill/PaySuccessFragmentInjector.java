package tw.com.obvarel.obvarel.ui.bill;

/**
 * Implemented by the object generatedComponent() returns. Hilt_PaySuccessFragment.inject() casts to it.
 */
public interface PaySuccessFragmentInjector {
  void injectPaySuccessFragment(PaySuccessFragment fragment);
}
