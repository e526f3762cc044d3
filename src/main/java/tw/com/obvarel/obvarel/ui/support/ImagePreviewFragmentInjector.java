package tw.com.obvarel.obvarel.ui.support;

/**
 * Hilt_ImagePreviewFragment casts generatedComponent() to this type; a mismatch throws ClassCastException.
 */
public interface ImagePreviewFragmentInjector {
  void injectFragment(ImagePreviewFragment fragment);
}
