package tw.com.obvarel.obvarel.ui.autosync;

/**
 * Implemented by the object generatedComponent() returns. HiltAutoSyncSettingFragment.inject() casts to it.
 */
public interface AutoSyncSettingFragmentInjector {
  void injectAutoSyncSettingFragment(AutoSyncSettingFragment fragment);
}
