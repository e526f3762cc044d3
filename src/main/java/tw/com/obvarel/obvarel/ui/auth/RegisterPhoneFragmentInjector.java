/*
 * Declares a single method that injects dependencies into a RegisterPhoneFragment.
 */
package tw.com.obvarel.obvarel.ui.auth;

public interface RegisterPhoneFragmentInjector {
    void inject(RegisterPhoneFragment registerPhoneFragment);
}
