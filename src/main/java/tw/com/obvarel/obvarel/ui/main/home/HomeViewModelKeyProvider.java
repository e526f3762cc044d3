/*
 * Supplies HomeViewModel's class name as a key, both statically and through Provider.get, with
 * checkNotNullFromProvides throwing if it were null.
 */
package tw.com.obvarel.obvarel.ui.main.home;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeViewModelKeyProvider implements Provider {
  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(HomeViewModelClassName.viewModelClassName());
  }

  @Override
  public String get() {
    return viewModelKey();
  }
}
