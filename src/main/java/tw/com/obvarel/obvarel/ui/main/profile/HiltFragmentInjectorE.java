package tw.com.obvarel.obvarel.ui.main.profile;

/**
 * The component behind HiltFragmentBaseE is cast to this type before injecting.
 */
public interface HiltFragmentInjectorE {
  void injectFragment(UserInfoEditFragment fragment);
}
