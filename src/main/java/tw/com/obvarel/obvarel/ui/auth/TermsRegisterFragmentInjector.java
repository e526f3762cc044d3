/*
 * Declares a single method that injects dependencies into a TermsRegisterFragment.
 */
package tw.com.obvarel.obvarel.ui.auth;

public interface TermsRegisterFragmentInjector {
    void inject(TermsRegisterFragment termsRegisterFragment);
}
