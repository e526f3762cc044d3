/*
 * Hands an AccountFragment its analytics logger through one static setter.
 */
package tw.com.obvarel.obvarel.ui.main.account;

import javax.inject.Provider;

import tw.com.obvarel.obvarel.util.AnalyticsLogger;
import tw.com.obvarel.obvarel.util.PrefUtil;

public final class AccountFragment_MembersInjector {
  private Provider<AnalyticsLogger> eventTrackerProvider;

  private Provider<PrefUtil> prefUtilProvider;

  public static void injectEventTracker(AccountFragment instance, AnalyticsLogger eventTracker) {
    // A direct field write, so eventTracker must not be private; a null logger is stored as given.
    instance.eventTracker = eventTracker;
  }
}
