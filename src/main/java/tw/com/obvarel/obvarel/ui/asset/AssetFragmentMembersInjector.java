package tw.com.obvarel.obvarel.ui.asset;

import tw.com.obvarel.obvarel.util.AnalyticsLogger;
import tw.com.obvarel.obvarel.util.PrefUtil;

import s5.a_2;

public final class AssetFragmentMembersInjector {
  private a_2<AnalyticsLogger> eventTrackerProvider;

  private a_2<PrefUtil> prefUtilProvider;

  /**
   * Writes the field directly, so AssetFragment.eventTracker must stay visible within this
   * package.
   */
  public static void injectEventTracker(AssetFragment instance,
      AnalyticsLogger eventTracker) {
    instance.eventTracker = eventTracker;
  }
}
