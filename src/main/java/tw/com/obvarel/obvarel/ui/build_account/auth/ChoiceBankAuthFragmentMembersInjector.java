/*
 * Sets a ChoiceBankAuthFragment's eventTracker field from a static helper.
 */
package tw.com.obvarel.obvarel.ui.build_account.auth;

import javax.inject.Provider;

import tw.com.obvarel.obvarel.util.AnalyticsLogger;
import tw.com.obvarel.obvarel.util.PrefUtil;

/**
 * Field injection helpers for {@link ChoiceBankAuthFragment}.
 */
public final class ChoiceBankAuthFragmentMembersInjector {
  private Provider<PrefUtil> prefUtilProvider;

  private Provider<AnalyticsLogger> eventTrackerProvider;

  public static void injectEventTracker(ChoiceBankAuthFragment instance, AnalyticsLogger eventTracker) {
    // Writes the field directly without a null check, so a null logger is stored as given; the
    // fragment's field must be visible within this package.
    instance.eventTracker = eventTracker;
  }
}
