package tw.com.obvarel.obvarel.ui.main.profile;

/**
 * The component behind HiltFragmentBaseB is cast to this type before injecting.
 */
public interface HiltFragmentInjectorB {
  void injectFragment(ProfileTabContainerFragment fragment);
}
