package tw.com.obvarel.obvarel.ui.main.profile;

import javax.inject.Provider;

public final class PushSettingViewModelProvider implements Provider<String> {
  @Override
  public String get() {
    // Delegates to the static method, so instance and static callers share one code path.
    return createViewModelName();
  }

  /**
   * Returns the class name of the push setting view model, handed through dagger's helper.
   */
  public static String createViewModelName() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(PushSettingViewModelName.viewModelName());
  }
}
