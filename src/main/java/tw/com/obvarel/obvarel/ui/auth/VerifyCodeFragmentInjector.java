/*
 * Declares a single method that injects dependencies into a VerifyCodeFragment.
 */
package tw.com.obvarel.obvarel.ui.auth;

public interface VerifyCodeFragmentInjector {
    void inject(VerifyCodeFragment verifyCodeFragment);
}
