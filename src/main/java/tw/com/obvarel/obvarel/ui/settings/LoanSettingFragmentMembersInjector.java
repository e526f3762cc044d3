/*
 * Provides a static method that writes an AnalyticsLogger straight into a LoanSettingFragment's
 * eventTracker field. It also declares providers for PrefUtil and AnalyticsLogger.
 */
package tw.com.obvarel.obvarel.ui.settings;

import tw.com.obvarel.obvarel.util.AnalyticsLogger;
import tw.com.obvarel.obvarel.util.PrefUtil;

public final class LoanSettingFragmentMembersInjector {
    private javax.inject.Provider<PrefUtil> prefUtilProvider;

    private javax.inject.Provider<AnalyticsLogger> eventTrackerProvider;

    /**
     * Assigns the field directly, so eventTracker must stay non-private in LoanSettingFragment.
     */
    public static void injectEventTracker(LoanSettingFragment instance, AnalyticsLogger eventTracker
    ) {
        instance.eventTracker = eventTracker;
    }
}
