/*
 * Declares the method a component implements to inject an AccountFragment.
 */
package tw.com.obvarel.obvarel.ui.main.account;

public interface AccountFragmentInjector {
  void inject(AccountFragment accountFragment);
}
