package tw.com.obvarel.obvarel.ui.settings;

/**
 * Hilt_InvestmentSettingFragment casts its component to this type to inject the fragment.
 */
public interface InvestmentSettingFragmentGeneratedInjector {
    void inject(InvestmentSettingFragment fragment);
}
