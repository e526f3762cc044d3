package tw.com.obvarel.obvarel.ui.tag;

/**
 * HiltTagFragment1 casts h() to this type; a mismatch throws ClassCastException.
 */
public interface TagFragment1Injector {
  void injectFragment(RemovedTagRuleFragment fragment);
}
