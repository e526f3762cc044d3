/*
 * Stores an AnalyticsLogger into a ProfileFragment's eventTracker field through a static setter.
 * Provider fields for the logger and a PrefUtil are declared beside it.
 */
package tw.com.obvarel.obvarel.ui.main.profile;

import tw.com.obvarel.obvarel.util.AnalyticsLogger;
import tw.com.obvarel.obvarel.util.PrefUtil;

import javax.inject.Provider;

public final class ProfileFragmentMembersInjector {
  private Provider<AnalyticsLogger> eventTrackerProvider;
  private Provider<PrefUtil> prefUtilProvider;

  public static void injectEventTracker(ProfileFragment instance, AnalyticsLogger eventTracker) {
    instance.eventTracker = eventTracker;
  }
}
