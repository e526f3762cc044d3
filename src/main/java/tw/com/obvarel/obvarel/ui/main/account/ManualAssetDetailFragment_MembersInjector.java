/*
 * Hands a ManualAssetDetailFragment its analytics logger through one static setter.
 */
package tw.com.obvarel.obvarel.ui.main.account;

import javax.inject.Provider;

import tw.com.obvarel.obvarel.util.AnalyticsLogger;
import tw.com.obvarel.obvarel.util.PrefUtil;

public final class ManualAssetDetailFragment_MembersInjector {
  private Provider<AnalyticsLogger> eventTrackerProvider;

  private Provider<PrefUtil> prefUtilProvider;

  public static void injectEventTracker(ManualAssetDetailFragment instance,
      AnalyticsLogger eventTracker) {
    // Assigns the field directly, so it must stay reachable from this package; calling again
    // replaces the earlier logger.
    instance.eventTracker = eventTracker;
  }
}
