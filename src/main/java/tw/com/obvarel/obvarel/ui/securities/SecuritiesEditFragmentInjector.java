package tw.com.obvarel.obvarel.ui.securities;

/**
 * HiltFragmentBaseC casts its h() result to this type before calling it.
 */
public interface SecuritiesEditFragmentInjector {
    void inject(SecuritiesAssetDetailFragment fragment);
}
