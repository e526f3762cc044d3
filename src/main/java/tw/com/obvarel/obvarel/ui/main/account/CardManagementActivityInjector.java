/*
 * Declares the method a component implements to inject a CardManagementActivity.
 */
package tw.com.obvarel.obvarel.ui.main.account;

public interface CardManagementActivityInjector {
  void inject(CardManagementActivity cardManagementActivity);
}
