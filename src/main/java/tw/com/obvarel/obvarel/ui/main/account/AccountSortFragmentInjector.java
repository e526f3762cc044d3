/*
 * Declares the method a component implements to inject an AccountSortFragment.
 */
package tw.com.obvarel.obvarel.ui.main.account;

public interface AccountSortFragmentInjector {
  void inject(AccountSortFragment accountSortFragment);
}
