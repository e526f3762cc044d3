package tw.com.obvarel.obvarel.ui.main.profile;

/**
 * The component behind HiltFragmentBaseA is cast to this type before injecting.
 */
public interface HiltFragmentInjectorA {
  void injectFragment(ProfileFragment fragment);
}
