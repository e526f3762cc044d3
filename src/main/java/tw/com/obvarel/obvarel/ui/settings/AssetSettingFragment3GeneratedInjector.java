package tw.com.obvarel.obvarel.ui.settings;

/**
 * HiltAssetSettingFragment3 casts its component to this type to inject the fragment.
 */
public interface AssetSettingFragment3GeneratedInjector {
    void inject(AssetSettingFragment3 fragment);
}
