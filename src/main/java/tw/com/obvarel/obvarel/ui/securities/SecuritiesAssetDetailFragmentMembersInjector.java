/*
 * Sets a SecuritiesAssetDetailFragment's eventTracker field through a static call that needs no
 * injector instance, and declares PrefUtil and AnalyticsLogger provider fields.
 */
package tw.com.obvarel.obvarel.ui.securities;

import tw.com.obvarel.obvarel.util.AnalyticsLogger;
import tw.com.obvarel.obvarel.util.PrefUtil;

public final class SecuritiesAssetDetailFragmentMembersInjector {
    private javax.inject.Provider<PrefUtil> prefUtilProvider;
    private javax.inject.Provider<AnalyticsLogger> eventTrackerProvider;

    /**
     * Writes the field directly, replacing any value set earlier.
     */
    public static void injectEventTracker(SecuritiesAssetDetailFragment instance, AnalyticsLogger eventTracker) {
        // A null eventTracker is stored as given, since nothing checks it.
        instance.eventTracker = eventTracker;
    }
}
