package tw.com.obvarel.obvarel.ui.auth;

public interface LoginFragmentInjector {
    /**
     * Entry point that fills the injected members of an AuthPasswordFragment.
     */
    void inject(AuthPasswordFragment authPasswordFragment);
}
