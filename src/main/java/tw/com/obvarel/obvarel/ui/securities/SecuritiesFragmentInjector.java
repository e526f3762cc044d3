package tw.com.obvarel.obvarel.ui.securities;

/**
 * HiltFragmentBaseE casts its generatedComponent() result to this type before calling it.
 */
public interface SecuritiesFragmentInjector {
    void injectFragment(SecuritiesTypeFragment fragment);
}
