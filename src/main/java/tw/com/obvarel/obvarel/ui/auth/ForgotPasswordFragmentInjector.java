/*
 * Declares a single method that injects dependencies into a ForgotPasswordFragment.
 */
package tw.com.obvarel.obvarel.ui.auth;

public interface ForgotPasswordFragmentInjector {
    void inject(ForgotPasswordFragment forgotPasswordFragment);
}
