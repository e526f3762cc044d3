/*
 * Assigns an AnalyticsLogger to a HomeFragment's eventTracker field through a static method, so
 * the caller supplies both instances directly.
 */
package tw.com.obvarel.obvarel.ui.main.home;

import javax.inject.Provider;

import tw.com.obvarel.obvarel.util.AnalyticsLogger;
import tw.com.obvarel.obvarel.util.PrefUtil;

public final class HomeFragmentMembersInjector  {
  private Provider<PrefUtil> prefUtilProvider;

  private Provider<AnalyticsLogger> eventTrackerProvider;

  public static void injectEventTracker(HomeFragment homeFragment,
      AnalyticsLogger eventTracker) {
    homeFragment.eventTracker = eventTracker;
  }

}
