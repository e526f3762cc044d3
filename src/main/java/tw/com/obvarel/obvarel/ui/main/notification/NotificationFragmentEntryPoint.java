package tw.com.obvarel.obvarel.ui.main.notification;

/**
 * Injection hook for AnnounceCenterFragment, called once from NotificationFragmentBase.
 */
public interface NotificationFragmentEntryPoint {
  void injectNotificationFragment(AnnounceCenterFragment fragment);
}
