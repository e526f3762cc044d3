package tw.com.obvarel.obvarel.ui.auth;

public interface SettingsFragmentInjector {
    /**
     * Entry point that fills the injected members of a TermsRegisterFragment.
     */
    void inject(TermsRegisterFragment termsRegisterFragment);
}
