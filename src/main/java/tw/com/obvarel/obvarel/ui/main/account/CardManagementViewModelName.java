/*
 * Returns CardManagementViewModel's fully qualified class name as a fixed string literal.
 */
package tw.com.obvarel.obvarel.ui.main.account;

public final class CardManagementViewModelName {
  public static String className() {
    return "tw.com.obvarel.obvarel.ui.main.account.CardManagementViewModel";
  }
}
