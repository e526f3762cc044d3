package tw.com.obvarel.obvarel.ui.main.account;

import tw.com.obvarel.obvarel.util.AnalyticsLogger;

/**
 * Sets AccountFragment.eventTracker, which the fragment component fills in on injection.
 */
public final class AccountFragment_MembersInjector {
  public static void injectEventTracker(AccountFragment instance, AnalyticsLogger eventTracker) {
    instance.eventTracker = eventTracker;
  }
}
