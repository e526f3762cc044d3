package tw.com.obvarel.obvarel.ui.autosync;

public final class AutoSyncSettingViewModelKeyProvider implements javax.inject.Provider {
  /**
   * Static, so no instance is needed. The class name is passed through Preconditions.checkNotNullFromProvides.
   */
  public static String getViewModelKey() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AutoSyncSettingViewModelKey.getClassName());
  }

  @Override
  public String get() {
    return getViewModelKey();
  }
}
