package tw.com.obvarel.obvarel.ui.tag;

/**
 * HiltTagFragment2 casts h() to this type; a mismatch throws ClassCastException.
 */
public interface TagFragment2Injector {
  void injectFragment(SelectedTagFragment fragment);
}
