package tw.com.obvarel.obvarel.ui.support;

/**
 * HiltSupportFragment1 casts generatedComponent() to this type; a mismatch throws ClassCastException.
 */
public interface SupportFragment1Injector {
  void injectFragment(ImagePreviewFragment fragment);
}
