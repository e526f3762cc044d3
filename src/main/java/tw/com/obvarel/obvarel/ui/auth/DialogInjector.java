package tw.com.obvarel.obvarel.ui.auth;

public interface DialogInjector {
    /**
     * Entry point that fills the injected members of a VerifyCodeFragment.
     */
    void inject(VerifyCodeFragment verifyCodeFragment);
}
