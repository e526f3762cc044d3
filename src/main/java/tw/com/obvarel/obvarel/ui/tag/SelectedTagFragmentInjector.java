package tw.com.obvarel.obvarel.ui.tag;

/**
 * Hilt_SelectedTagFragment casts generatedComponent() to this type; a mismatch throws ClassCastException.
 */
public interface SelectedTagFragmentInjector {
  void injectFragment(SelectedTagFragment fragment);
}
