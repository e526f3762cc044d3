package tw.com.obvarel.obvarel.ui.tag;

/**
 * Hilt_TagManagerFragment casts generatedComponent() to this type; a mismatch throws ClassCastException.
 */
public interface TagManagerFragmentInjector {
  void injectFragment(TagManagerFragment fragment);
}
