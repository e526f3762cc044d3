package tw.com.obvarel.obvarel.ui.settings;

/**
 * Hilt_CreditCardSettingFragment casts its component to this type to inject the fragment.
 */
public interface CreditCardSettingFragmentGeneratedInjector {
    void inject(CreditCardSettingFragment fragment);
}
