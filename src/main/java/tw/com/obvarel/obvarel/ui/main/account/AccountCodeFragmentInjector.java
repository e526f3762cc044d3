/*
 * Declares the one method a fragment component implements so that it can inject an
 * AccountCodeFragment.
 */
package tw.com.obvarel.obvarel.ui.main.account;

public interface AccountCodeFragmentInjector {

  void inject(AccountCodeFragment fragment);

}
