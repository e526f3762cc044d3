/*
 * Provides the VipViewModel class name as a non-null string key; get simply calls the static
 * getViewModelKey.
 */
package tw.com.obvarel.obvarel.ui.vip;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VipViewModelKey implements Provider {
  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides(VipViewModelClassName.getViewModelClassName());
  }

  @Override
  public String get() {
    return getViewModelKey();
  }

}
