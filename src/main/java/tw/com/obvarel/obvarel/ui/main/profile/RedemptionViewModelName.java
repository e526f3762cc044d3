package tw.com.obvarel.obvarel.ui.main.profile;

public final class RedemptionViewModelName {
  /**
   * Returns the fully-qualified class name for {@link RedemptionViewModel}.
   */
  public static String viewModelName() {
    // This is a plain string, so renaming or moving RedemptionViewModel will not update it.
    return "tw.com.obvarel.obvarel.ui.main.profile.RedemptionViewModel";
  }
}
