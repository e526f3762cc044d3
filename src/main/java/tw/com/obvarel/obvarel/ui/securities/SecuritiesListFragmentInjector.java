package tw.com.obvarel.obvarel.ui.securities;

/**
 * HiltFragmentBaseB casts its generatedComponent() result to this type before calling it.
 */
public interface SecuritiesListFragmentInjector {
    void inject(HoldingInfoFragment fragment);
}
