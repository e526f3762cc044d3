package tw.com.obvarel.obvarel.ui.main.account;

import dagger.internal.e_2;

import s5.a_2;

/**
 * provide() returns e_2.d applied to the AccountSettingViewModel class name string.
 */
public final class AccountSettingViewModelProvider implements a_2 {
  public static String provide() {
    String className = AccountSettingViewModelName.className();
    return e_2.d(className);
  }
}
