/*
 * Supplies the fully qualified class name of MainViewModel as a constant string.
 */
package tw.com.obvarel.obvarel.ui.main;

public final class MainViewModelClassName {
  public static String getClassName() {
    return "tw.com.obvarel.obvarel.ui.main.MainViewModel";
  }
}
