package tw.com.obvarel.obvarel.ui.settings;

/**
 * Hilt_LoanSettingFragment casts its component to this type to inject the fragment.
 */
public interface LoanSettingFragmentGeneratedInjector {
    void inject(LoanSettingFragment fragment);
}
