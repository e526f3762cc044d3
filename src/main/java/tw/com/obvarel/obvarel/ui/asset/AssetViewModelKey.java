package tw.com.obvarel.obvarel.ui.asset;

import dagger.internal.Preconditions;

import s5.a_2;

public final class AssetViewModelKey implements a_2 {
  /**
   * The key name is the class name string from AssetViewModelClassName.
   */
  public static String getKeyName() { return Preconditions.d(AssetViewModelClassName.getClassName()); }
}
