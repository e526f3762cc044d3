package tw.com.obvarel.obvarel.ui.main.notification;

/**
 * Injection hook for AnnounceCenterFragment, called once from Hilt_AnnounceCenterFragment.
 */
public interface AnnounceCenterFragmentInjector {
  void injectAnnounceCenterFragment(AnnounceCenterFragment fragment);
}
