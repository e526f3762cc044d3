/*
 * Declares the method a component implements to inject an AccountTabContainerFragment.
 */
package tw.com.obvarel.obvarel.ui.main.account;

public interface AccountTabContainerFragmentInjector {
  void inject(AccountTabContainerFragment accountTabContainerFragment);
}
