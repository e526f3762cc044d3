package tw.com.obvarel.obvarel.ui.settings;

import tw.com.obvarel.obvarel.util.AnalyticsLogger;
import tw.com.obvarel.obvarel.util.PrefUtil;

public final class AssetSettingFragment2MembersInjector {
    private javax.inject.Provider<PrefUtil> prefUtilProvider;

    private javax.inject.Provider<AnalyticsLogger> eventTrackerProvider;

    /**
     * Assigns the field directly, so eventTracker must stay non-private in AssetSettingFragment2.
     */
    public static void injectEventTracker(AssetSettingFragment2 instance, AnalyticsLogger eventTracker
    ) {
        instance.eventTracker = eventTracker;
    }
}
