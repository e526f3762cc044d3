/*
 * Returns HomeViewModel's fully qualified class name as a constant string.
 */
package tw.com.obvarel.obvarel.ui.main.home;

public final class HomeViewModelClassName {
  public static String viewModelClassName() {
    return "tw.com.obvarel.obvarel.ui.main.home.HomeViewModel";
  }
}
