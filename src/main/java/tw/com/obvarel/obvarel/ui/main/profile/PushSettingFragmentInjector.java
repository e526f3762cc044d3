package tw.com.obvarel.obvarel.ui.main.profile;

/**
 * The component behind Hilt_PushSettingFragment is cast to this type before injecting.
 */
public interface PushSettingFragmentInjector {
  void injectFragment(PushSettingFragment fragment);
}
