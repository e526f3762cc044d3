package tw.com.obvarel.obvarel.ui.auth;

/**
 * The component sets a LoginFragment's fields through inject(LoginFragment).
 */
public interface LoginFragmentInjector {
  void inject (LoginFragment loginFragment);

  /**
   * Entry point that fills the injected members of an AuthPasswordFragment.
   */
  void inject(AuthPasswordFragment authPasswordFragment);
}
