/*
 * Holds providers for PrefUtil and AnalyticsLogger, plus a static helper that writes an
 * AnalyticsLogger into a BuildAccountSelectedFragment.
 */
package tw.com.obvarel.obvarel.ui.build_account;

import tw.com.obvarel.obvarel.util.AnalyticsLogger;
import tw.com.obvarel.obvarel.util.PrefUtil;

public final class BuildAccountSelectedFragmentMembersInjector {
    private javax.inject.Provider<PrefUtil> prefUtilProvider;

    private javax.inject.Provider<AnalyticsLogger> eventTrackerProvider;

    /**
     * Plain field write with no null check, so a null eventTracker is stored as given.
     */
    public static void injectEventTracker(BuildAccountSelectedFragment instance, AnalyticsLogger eventTracker) {
        instance.eventTracker = eventTracker;
    }
}
