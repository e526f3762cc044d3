/*
 * Declares the method a component implements to inject an AccountListFragment2.
 */
package tw.com.obvarel.obvarel.ui.main.account;

public interface AccountListFragment2Injector {
  void inject(AccountListFragment2 accountListFragment2);
}
