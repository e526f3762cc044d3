package tw.com.obvarel.obvarel.ui.securities;

import tw.com.obvarel.obvarel.util.AnalyticsLogger;
import tw.com.obvarel.obvarel.util.PrefUtil;

public final class SecuritiesDetailMembersInjector {
    private s5.a_2<PrefUtil> prefUtilProvider;
    private s5.a_2<AnalyticsLogger> eventTrackerProvider;

    /**
     * Writes the field directly, so a later call replaces any value set earlier.
     */
    public static void injectEventTracker(SecuritiesTransactionFilterFragment instance, AnalyticsLogger eventTracker) {
        instance.eventTracker = eventTracker;
    }
}
