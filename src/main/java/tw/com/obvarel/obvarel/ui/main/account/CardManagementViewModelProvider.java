package tw.com.obvarel.obvarel.ui.main.account;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * provide() returns Preconditions.checkNotNullFromProvides applied to the CardManagementViewModel class name string.
 */
public final class CardManagementViewModelProvider implements Provider {
  public static String provide() {
    String className = CardManagementViewModelName.className();
    return Preconditions.checkNotNullFromProvides(className);
  }

  @Override
  public String get() {
    return provide();
  }
}
