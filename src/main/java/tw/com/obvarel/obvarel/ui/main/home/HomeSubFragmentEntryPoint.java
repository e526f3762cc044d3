package tw.com.obvarel.obvarel.ui.main.home;

/**
 * Injection hook that HomeSubFragmentBase reaches by casting generatedComponent() to this type.
 */
public interface HomeSubFragmentEntryPoint {
  void injectSubFragment(HomeFragment fragment);
}
