package tw.com.obvarel.obvarel.ui.asset;

import dagger.internal.Preconditions;

import s5.a_2;

public final class AssetTrendViewModelKey implements a_2 {
  /**
   * The key name is the class name string from AssetTrendViewModelClassName.
   */
  public static String getKeyName() { return Preconditions.d(AssetTrendViewModelClassName.getClassName()); }
}
