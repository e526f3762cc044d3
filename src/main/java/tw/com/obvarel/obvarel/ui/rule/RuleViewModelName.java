/*
 * Returns the fully qualified RuleViewModel class name as a fixed string.
 */
package tw.com.obvarel.obvarel.ui.rule;

public final class RuleViewModelName {
  public static String getClassName() {
    return "tw.com.obvarel.obvarel.ui.rule.RuleViewModel";
  }
}
