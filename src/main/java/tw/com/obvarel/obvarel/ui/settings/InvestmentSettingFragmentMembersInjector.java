/*
 * Provides a static method that writes an AnalyticsLogger straight into an
 * InvestmentSettingFragment's eventTracker field. It also declares providers for PrefUtil and
 * AnalyticsLogger.
 */
package tw.com.obvarel.obvarel.ui.settings;

import tw.com.obvarel.obvarel.util.AnalyticsLogger;
import tw.com.obvarel.obvarel.util.PrefUtil;

public final class InvestmentSettingFragmentMembersInjector {
    private javax.inject.Provider<PrefUtil> prefUtilProvider;

    private javax.inject.Provider<AnalyticsLogger> eventTrackerProvider;

    /**
     * Assigns the field directly, so eventTracker must stay non-private in InvestmentSettingFragment.
     */
    public static void injectEventTracker(InvestmentSettingFragment instance, AnalyticsLogger eventTracker
    ) {
        instance.eventTracker = eventTracker;
    }
}
