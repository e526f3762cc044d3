package tw.com.obvarel.obvarel.ui.settings;

/**
 * HiltAssetSettingFragment2 casts its component to this type to inject the fragment.
 */
public interface AssetSettingFragment2GeneratedInjector {
    void inject(AssetSettingFragment2 fragment);
}
