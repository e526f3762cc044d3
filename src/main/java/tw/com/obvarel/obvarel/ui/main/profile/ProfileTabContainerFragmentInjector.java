package tw.com.obvarel.obvarel.ui.main.profile;

/**
 * The component behind Hilt_ProfileTabContainerFragment is cast to this type before injecting.
 */
public interface ProfileTabContainerFragmentInjector {
  void injectFragment(ProfileTabContainerFragment fragment);
}
