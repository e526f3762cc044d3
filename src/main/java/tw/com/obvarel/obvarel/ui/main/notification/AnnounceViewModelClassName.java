/*
 * Returns AnnounceCenterViewModel's fully qualified class name as a constant string.
 */
package tw.com.obvarel.obvarel.ui.main.notification;

public final class AnnounceViewModelClassName {
  public static String viewModelClassName() {
    return "tw.com.obvarel.obvarel.ui.main.notification.AnnounceCenterViewModel";
  }
}
