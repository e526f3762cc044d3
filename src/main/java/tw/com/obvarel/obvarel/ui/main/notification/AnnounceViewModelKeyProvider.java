/*
 * Supplies AnnounceCenterViewModel's class name as a key, both statically and through
 * Provider.get, with checkNotNullFromProvides throwing on null.
 */
package tw.com.obvarel.obvarel.ui.main.notification;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnnounceViewModelKeyProvider implements Provider {
  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(AnnounceViewModelClassName.viewModelClassName());
  }

  @Override
  public String get() {
    return viewModelKey();
  }
}
