package tw.com.obvarel.obvarel.ui.support;

/**
 * Hilt_SupportFragment casts generatedComponent() to this type; a mismatch throws ClassCastException.
 */
public interface SupportFragmentInjector {
  void injectFragment(SupportFragment fragment);
}
