package tw.com.obvarel.obvarel.ui.settings;

/**
 * Hilt_InsuranceSettingFragment casts its component to this type to inject the fragment.
 */
public interface InsuranceSettingFragmentGeneratedInjector {
    void inject(InsuranceSettingFragment fragment);
}
