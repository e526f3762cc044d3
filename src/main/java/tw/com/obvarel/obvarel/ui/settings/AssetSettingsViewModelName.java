/*
 * Returns the fully qualified AssetSettingsViewModel class name as a fixed string.
 */
package tw.com.obvarel.obvarel.ui.settings;

public final class AssetSettingsViewModelName {
    public static String getClassName() {
        return "tw.com.obvarel.obvarel.ui.settings.AssetSettingsViewModel";
    }
}
