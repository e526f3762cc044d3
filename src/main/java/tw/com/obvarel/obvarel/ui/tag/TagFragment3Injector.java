package tw.com.obvarel.obvarel.ui.tag;

/**
 * HiltTagFragment3 casts generatedComponent() to this type; a mismatch throws ClassCastException.
 */
public interface TagFragment3Injector {
  void injectFragment(TagManagerFragment fragment);
}
