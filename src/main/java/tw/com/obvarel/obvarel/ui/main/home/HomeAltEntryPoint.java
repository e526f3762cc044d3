package tw.com.obvarel.obvarel.ui.main.home;

/**
 * Injection hook for HomeTabContainerFragment, reached through HomeAltFragmentBase's generatedComponent().
 */
public interface HomeAltEntryPoint {
  void injectAltFragment(HomeTabContainerFragment fragment);
}
