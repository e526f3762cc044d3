/*
 * Assigns an AnalyticsLogger straight into an AssetFragment's eventTracker field, with no setter
 * in between.
 */
package tw.com.obvarel.obvarel.ui.asset;

import tw.com.obvarel.obvarel.util.AnalyticsLogger;
import tw.com.obvarel.obvarel.util.PrefUtil;

import javax.inject.Provider;

public final class AssetFragmentMembersInjector {
  private Provider<AnalyticsLogger> eventTrackerProvider;

  private Provider<PrefUtil> prefUtilProvider;

  public static void injectEventTracker(AssetFragment instance,
      AnalyticsLogger eventTracker) {
    // Writes the field directly, so eventTracker must stay visible within this package.
    instance.eventTracker = eventTracker;
  }
}
