package tw.com.obvarel.obvarel.ui.securities;

/**
 * HiltFragmentBaseC casts its generatedComponent() result to this type before calling it.
 */
public interface SecuritiesEditFragmentInjector {
    void inject(SecuritiesAssetDetailFragment fragment);
}
