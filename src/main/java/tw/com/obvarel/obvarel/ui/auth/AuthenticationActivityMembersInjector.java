/*
 * Holds providers for three utilities and a static helper that assigns an AppStatusChecker to the
 * authUtil field of an AuthenticationActivity.
 */
package tw.com.obvarel.obvarel.ui.auth;

import javax.inject.Provider;

import tw.com.obvarel.obvarel.util.AnalyticsLogger;
import tw.com.obvarel.obvarel.util.AppStatusChecker;
import tw.com.obvarel.obvarel.util.PrefUtil;

public final class AuthenticationActivityMembersInjector {
    private Provider<AppStatusChecker> authUtilProvider;
    private Provider<AnalyticsLogger> eventTrackerProvider;
    private Provider<PrefUtil> prefUtilProvider;

    /**
     * The helper writes the field directly and reads none of the providers, so authUtil must be
     * visible inside this package.
     */
    public static void injectAuthUtil(AuthenticationActivity instance, AppStatusChecker authUtil) {
        instance.authUtil = authUtil;
    }
}
