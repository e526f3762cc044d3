/*
 * Provides the UndecidedViewModel class name as a non-null string key. get simply delegates to the
 * static getViewModelKey.
 */
package tw.com.obvarel.obvarel.ui.undecided;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UndecidedViewModelKey  implements Provider {
  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides(UndecidedViewModelClassName.getViewModelClassName());
  }

  @Override
  public String get() {
    return getViewModelKey();
  }

}
