package tw.com.obvarel.obvarel.ui.build_account;

import tw.com.obvarel.obvarel.util.AnalyticsLogger;
import tw.com.obvarel.obvarel.util.PrefUtil;

/**
 * Field injection helpers for {@link SyncAccountTypeFragment}.
 */
public final class AccountActivityMembersInjector {
  private s5.a_2<PrefUtil> prefUtilProvider;

  private s5.a_2<AnalyticsLogger> eventTrackerProvider;

  /**
   * Writes the field directly with no null check. The field must stay visible to this package.
   */
  public static void injectEventTracker(SyncAccountTypeFragment instance, AnalyticsLogger eventTracker) {
    instance.eventTracker = eventTracker;
  }
}
