package tw.com.obvarel.obvarel.ui.support;

/**
 * Hilt_SupportAlbumFragment casts generatedComponent() to this type; a mismatch throws ClassCastException.
 */
public interface SupportAlbumFragmentInjector {
  void injectFragment(SupportAlbumFragment fragment);
}
