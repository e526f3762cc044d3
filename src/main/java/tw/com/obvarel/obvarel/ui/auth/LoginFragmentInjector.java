package tw.com.obvarel.obvarel.ui.auth;

/**
 * The component sets a LoginFragment's fields through this single method.
 */
public interface LoginFragmentInjector {
  void inject (LoginFragment loginFragment);
}
