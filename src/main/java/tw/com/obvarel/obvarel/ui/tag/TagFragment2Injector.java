package tw.com.obvarel.obvarel.ui.tag;

/**
 * HiltTagFragment2 casts generatedComponent() to this type; a mismatch throws ClassCastException.
 */
public interface TagFragment2Injector {
  void injectFragment(SelectedTagFragment fragment);
}
