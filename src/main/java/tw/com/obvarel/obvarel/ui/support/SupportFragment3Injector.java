package tw.com.obvarel.obvarel.ui.support;

/**
 * HiltSupportFragment3 casts generatedComponent() to this type; a mismatch throws ClassCastException.
 */
public interface SupportFragment3Injector {
  void injectFragment(SupportFragment fragment);
}
