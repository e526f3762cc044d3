/*
 * Hilt_ResetPasswordFragment casts its component to this type and calls inject on itself.
 */
package tw.com.obvarel.obvarel.ui.auth;

public interface ResetPasswordFragmentInjector {
  void inject (ResetPasswordFragment resetPasswordFragment);
}
