/*
 * Provides the AssetSettingsViewModel class name string; get() delegates to provide(), which fails
 * on null through Dagger's check.
 */
package tw.com.obvarel.obvarel.ui.settings;

import dagger.internal.Preconditions;

public final class AssetSettingsViewModelNameProvider implements javax.inject.Provider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AssetSettingsViewModelName.getClassName());
  }

  @Override
  public String get() {
    return provide();
  }
}
