/*
 * Declares one inject method that receives an AccountSyncFragment instance.
 */
package tw.com.obvarel.obvarel.ui.build_account;

public interface AccountSyncFragmentInjector {
  void inject(AccountSyncFragment accountSyncFragment);
}
