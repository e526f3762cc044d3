/*
 * Returns CreditCardAssetViewModel's fully qualified class name as a fixed string literal.
 */
package tw.com.obvarel.obvarel.ui.main.account;

public final class CreditCardAssetViewModelName {
  public static String className() {
    return "tw.com.obvarel.obvarel.ui.main.account.CreditCardAssetViewModel";
  }
}
