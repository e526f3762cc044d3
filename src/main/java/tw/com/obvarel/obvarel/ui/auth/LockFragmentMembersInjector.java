/*
 * Holds providers for AppStatusChecker and PrefUtil and a static helper that writes an
 * AppStatusChecker straight into the authUtil field of a LockFragment.
 */
package tw.com.obvarel.obvarel.ui.auth;

import javax.inject.Provider;

import tw.com.obvarel.obvarel.util.AppStatusChecker;
import tw.com.obvarel.obvarel.util.PrefUtil;

public final class LockFragmentMembersInjector {
    private Provider<AppStatusChecker> authUtilProvider;
    private Provider<PrefUtil> prefUtilProvider;

    public static void injectAuthUtil(LockFragment instance, AppStatusChecker authUtil) {
        instance.authUtil = authUtil;
    }
}
