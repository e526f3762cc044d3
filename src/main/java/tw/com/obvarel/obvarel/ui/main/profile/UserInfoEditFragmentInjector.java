package tw.com.obvarel.obvarel.ui.main.profile;

/**
 * The component behind Hilt_UserInfoEditFragment is cast to this type before injecting.
 */
public interface UserInfoEditFragmentInjector {
  void injectFragment(UserInfoEditFragment fragment);
}
