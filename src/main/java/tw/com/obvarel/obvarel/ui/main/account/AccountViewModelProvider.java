package tw.com.obvarel.obvarel.ui.main.account;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * provide() returns Preconditions.checkNotNullFromProvides applied to the AccountViewModel class name string.
 */
public final class AccountViewModelProvider implements Provider {
  public static String provide() {
    String className = AccountViewModelName.className();
    return Preconditions.checkNotNullFromProvides(className);
  }

  @Override
  public String get() {
    return provide();
  }
}
