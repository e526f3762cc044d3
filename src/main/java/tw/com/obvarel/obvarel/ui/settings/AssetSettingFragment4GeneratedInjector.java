package tw.com.obvarel.obvarel.ui.settings;

/**
 * HiltAssetSettingFragment4 casts its component to this type to inject the fragment.
 */
public interface AssetSettingFragment4GeneratedInjector {
    void inject(AssetSettingFragment4 fragment);
}
