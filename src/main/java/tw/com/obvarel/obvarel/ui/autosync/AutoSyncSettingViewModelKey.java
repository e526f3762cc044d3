package tw.com.obvarel.obvarel.ui.autosync;

/**
 * Supplies the view model's class name, used as its binding key.
 */
public final class AutoSyncSettingViewModelKey {
  /**
   * A fixed literal, so renaming or moving the view model class does not update it.
   */
  public static String getClassName() {
    return "tw.com.obvarel.obvarel.ui.autosync.AutoSyncSettingViewModel";
  }
}
