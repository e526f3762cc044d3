package tw.com.obvarel.obvarel.ui.main.home;

/**
 * Injection hook that Hilt_HomeFragment reaches by casting generatedComponent() to this type.
 */
public interface HomeFragmentInjector {
  void injectHomeFragment(HomeFragment fragment);
}
