/*
 * Declares a single method that injects dependencies into an AuthenticationActivity.
 */
package tw.com.obvarel.obvarel.ui.auth;

public interface AuthenticationActivityInjector {
    void inject(AuthenticationActivity authenticationActivity);
}
