package tw.com.obvarel.obvarel.ui.main.home;

import s5.a_2;

import tw.com.obvarel.obvarel.util.AnalyticsLogger;
import tw.com.obvarel.obvarel.util.PrefUtil;

public final class HomeFragmentMembersInjector  {
  private a_2<PrefUtil> prefUtilProvider;

  private a_2<AnalyticsLogger> eventTrackerProvider;

  /**
   * Assigns HomeFragment's field directly, so eventTracker must stay visible within this package.
   */
  public static void injectEventTracker(HomeFragment homeFragment,
      AnalyticsLogger eventTracker) {
    homeFragment.eventTracker = eventTracker;
  }

}
