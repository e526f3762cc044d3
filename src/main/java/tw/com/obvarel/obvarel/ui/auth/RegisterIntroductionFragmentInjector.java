/*
 * Declares a single method that injects dependencies into a RegisterIntroductionFragment.
 */
package tw.com.obvarel.obvarel.ui.auth;

public interface RegisterIntroductionFragmentInjector {
    void inject(RegisterIntroductionFragment registerIntroductionFragment);
}
