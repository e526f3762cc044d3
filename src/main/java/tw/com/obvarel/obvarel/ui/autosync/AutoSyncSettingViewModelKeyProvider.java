package tw.com.obvarel.obvarel.ui.autosync;

public final class AutoSyncSettingViewModelKeyProvider implements s5.a_2 {
  /**
   * Static, so no instance is needed. The class name is passed through e_2.d.
   */
  public static String getViewModelKey() {
    return dagger.internal.e_2.d(AutoSyncSettingViewModelKey.getClassName());
  }
}
