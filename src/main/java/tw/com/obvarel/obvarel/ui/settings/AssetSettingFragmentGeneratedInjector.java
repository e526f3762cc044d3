package tw.com.obvarel.obvarel.ui.settings;

/**
 * HiltAssetSettingFragment casts its component to this type to inject the fragment.
 */
public interface AssetSettingFragmentGeneratedInjector {
    void inject(AssetSettingFragment fragment);
}
