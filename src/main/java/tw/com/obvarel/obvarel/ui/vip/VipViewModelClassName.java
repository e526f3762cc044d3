/*
 * Supplies VipViewModel's fully qualified class name as a fixed string key.
 */
package tw.com.obvarel.obvarel.ui.vip;

public final class VipViewModelClassName {
  public static String getViewModelClassName() {
    return "tw.com.obvarel.obvarel.ui.vip.VipViewModel";
  }
}
