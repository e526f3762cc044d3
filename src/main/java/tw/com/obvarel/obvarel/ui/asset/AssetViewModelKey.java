/*
 * Provides the AssetViewModel class name as a key string, checked non-null, both statically and
 * through Provider.get.
 */
package tw.com.obvarel.obvarel.ui.asset;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AssetViewModelKey implements Provider {
  public static String getKeyName() { return Preconditions.checkNotNullFromProvides(AssetViewModelClassName.getClassName()); }

  @Override
  public String get() {
    return getKeyName();
  }
}
