package tw.com.obvarel.obvarel.ui.main.profile;

public final class PushSettingViewModelName {
  /**
   * Returns the fully-qualified class name for {@link PushSettingViewModel}.
   */
  public static String viewModelName() {
    // This is a plain string, so renaming or moving PushSettingViewModel will not update it.
    return "tw.com.obvarel.obvarel.ui.main.profile.PushSettingViewModel";
  }
}
