package tw.com.obvarel.obvarel.ui.main.account;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * provide() returns Preconditions.checkNotNullFromProvides applied to the AccountSettingViewModel class name string.
 */
public final class AccountSettingViewModelProvider implements Provider {
  public static String provide() {
    String className = AccountSettingViewModelName.className();
    return Preconditions.checkNotNullFromProvides(className);
  }

  @Override
  public String get() {
    return provide();
  }
}
