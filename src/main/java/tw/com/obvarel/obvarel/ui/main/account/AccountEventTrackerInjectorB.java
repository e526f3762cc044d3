package tw.com.obvarel.obvarel.ui.main.account;

import s5.a_2;

import tw.com.obvarel.obvarel.util.AnalyticsLogger;
import tw.com.obvarel.obvarel.util.PrefUtil;

public final class AccountEventTrackerInjectorB {
  private a_2<AnalyticsLogger> eventTrackerProvider;

  private a_2<PrefUtil> prefUtilProvider;

  /**
   * Writes the field directly, so ManualAssetDetailFragment.eventTracker must stay visible within
   * this package.
   */
  public static void injectEventTracker(ManualAssetDetailFragment instance,
      AnalyticsLogger eventTracker) {
    instance.eventTracker = eventTracker;
  }
}
