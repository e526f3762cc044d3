package tw.com.obvarel.obvarel.ui.main.profile;

/**
 * The component behind HiltFragmentBaseC is cast to this type before injecting.
 */
public interface HiltFragmentInjectorC {
  void injectFragment(PushSettingFragment fragment);
}
