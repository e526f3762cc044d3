/*
 * Returns SupportViewModel's fully qualified class name as a constant string.
 */
package tw.com.obvarel.obvarel.ui.support;

public final class SupportViewModelName {
  public static String className() {
    return "tw.com.obvarel.obvarel.ui.support.SupportViewModel";
  }
}
