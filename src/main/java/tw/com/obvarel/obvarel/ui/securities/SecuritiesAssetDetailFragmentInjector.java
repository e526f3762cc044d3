package tw.com.obvarel.obvarel.ui.securities;

/**
 * Hilt_SecuritiesAssetDetailFragment casts its generatedComponent() result to this type before calling it.
 */
public interface SecuritiesAssetDetailFragmentInjector {
    void inject(SecuritiesAssetDetailFragment fragment);
}
