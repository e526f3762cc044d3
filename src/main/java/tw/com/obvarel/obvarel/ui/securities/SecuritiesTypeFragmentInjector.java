package tw.com.obvarel.obvarel.ui.securities;

/**
 * Hilt_SecuritiesTypeFragment casts its generatedComponent() result to this type before calling it.
 */
public interface SecuritiesTypeFragmentInjector {
    void injectFragment(SecuritiesTypeFragment fragment);
}
