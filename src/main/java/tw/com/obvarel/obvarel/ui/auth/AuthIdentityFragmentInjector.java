/*
 * Declares one inject(AuthIdentityFragment) method, shaped like the other fragment injectors here.
 */
package tw.com.obvarel.obvarel.ui.auth;

public interface AuthIdentityFragmentInjector {
  void inject (AuthIdentityFragment authIdentityFragment);
}
