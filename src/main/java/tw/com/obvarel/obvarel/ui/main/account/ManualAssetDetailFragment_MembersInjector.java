package tw.com.obvarel.obvarel.ui.main.account;

import tw.com.obvarel.obvarel.util.AnalyticsLogger;

/**
 * Sets ManualAssetDetailFragment.eventTracker, which the fragment component fills in on injection.
 */
public final class ManualAssetDetailFragment_MembersInjector {
  public static void injectEventTracker(ManualAssetDetailFragment instance, AnalyticsLogger eventTracker) {
    instance.eventTracker = eventTracker;
  }
}
