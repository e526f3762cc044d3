package tw.com.obvarel.obvarel.ui.settings;

import dagger.internal.Preconditions;

public final class AssetSettingsViewModelNameProvider implements s5.a_2 {
  /**
   * Hands out the fixed name from AssetSettingsViewModelName, so any change there shows here.
   */
  public static String get() {
    return Preconditions.d(AssetSettingsViewModelName.getClassName());
  }
}
