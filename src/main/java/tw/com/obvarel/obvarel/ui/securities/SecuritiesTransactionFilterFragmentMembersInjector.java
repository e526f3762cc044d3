/*
 * Sets the eventTracker field of a SecuritiesTransactionFilterFragment directly to a given
 * AnalyticsLogger.
 */
package tw.com.obvarel.obvarel.ui.securities;

import tw.com.obvarel.obvarel.util.AnalyticsLogger;
import tw.com.obvarel.obvarel.util.PrefUtil;

public final class SecuritiesTransactionFilterFragmentMembersInjector {
    private javax.inject.Provider<PrefUtil> prefUtilProvider;
    private javax.inject.Provider<AnalyticsLogger> eventTrackerProvider;

    /**
     * There is no null check: a null instance throws NullPointerException, and a null eventTracker
     * is stored as it is.
     */
    public static void injectEventTracker(SecuritiesTransactionFilterFragment instance, AnalyticsLogger eventTracker) {
        instance.eventTracker = eventTracker;
    }
}
