package tw.com.obvarel.obvarel.ui.main.home;

import javax.inject.Provider;

import tw.com.obvarel.obvarel.util.AnalyticsLogger;
import tw.com.obvarel.obvarel.util.PreferenceStore;

public final class HomeFragmentMembersInjector  {
  private Provider<PreferenceStore> prefUtilProvider;

  private Provider<AnalyticsLogger> eventTrackerProvider;

  /**
   * Assigns HomeFragment's field directly, so eventTracker must stay visible within this package.
   */
  public static void injectEventTracker(HomeFragment homeFragment,
      AnalyticsLogger eventTracker) {
    homeFragment.eventTracker = eventTracker;
  }

}
