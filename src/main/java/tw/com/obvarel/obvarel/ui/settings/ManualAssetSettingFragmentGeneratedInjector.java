/*
 * Declares the one method a component uses to inject a ManualAssetSettingFragment.
 */
package tw.com.obvarel.obvarel.ui.settings;

public interface ManualAssetSettingFragmentGeneratedInjector {
    void inject(ManualAssetSettingFragment fragment);
}
