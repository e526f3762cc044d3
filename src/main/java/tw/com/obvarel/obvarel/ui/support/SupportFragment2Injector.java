package tw.com.obvarel.obvarel.ui.support;

/**
 * HiltSupportFragment2 casts generatedComponent() to this type; a mismatch throws ClassCastException.
 */
public interface SupportFragment2Injector {
  void injectFragment(SupportAlbumFragment fragment);
}
