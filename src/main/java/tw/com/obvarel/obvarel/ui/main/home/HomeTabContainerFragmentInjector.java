package tw.com.obvarel.obvarel.ui.main.home;

/**
 * Injection hook for HomeTabContainerFragment, reached through Hilt_HomeTabContainerFragment's generatedComponent().
 */
public interface HomeTabContainerFragmentInjector {
  void injectHomeTabContainerFragment(HomeTabContainerFragment fragment);
}
