package tw.com.obvarel.obvarel.ui.autosync;

/**
 * Implemented by the object generatedComponent() returns. Hilt_AutoSyncSettingActivity.inject() casts to it.
 */
public interface AutoSyncSettingActivityInjector {
  void injectActivity(AutoSyncSettingActivity activity);
}
