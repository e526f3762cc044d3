/*
 * Sets a SyncAccountTypeFragment's eventTracker field from a static helper.
 */
package tw.com.obvarel.obvarel.ui.build_account;

import tw.com.obvarel.obvarel.util.AnalyticsLogger;
import tw.com.obvarel.obvarel.util.PrefUtil;

/**
 * Field injection helpers for {@link SyncAccountTypeFragment}.
 */
public final class SyncAccountTypeFragmentMembersInjector {
  private javax.inject.Provider<PrefUtil> prefUtilProvider;

  private javax.inject.Provider<AnalyticsLogger> eventTrackerProvider;

  public static void injectEventTracker(SyncAccountTypeFragment instance, AnalyticsLogger eventTracker) {
    // Writes the field directly without a null check, so a null logger is stored as given; the
    // fragment's field must be visible within this package.
    instance.eventTracker = eventTracker;
  }
}
