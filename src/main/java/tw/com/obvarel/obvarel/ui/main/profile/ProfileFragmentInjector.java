package tw.com.obvarel.obvarel.ui.main.profile;

/**
 * The component behind Hilt_ProfileFragment is cast to this type before injecting.
 */
public interface ProfileFragmentInjector {
  void injectFragment(ProfileFragment fragment);
}
