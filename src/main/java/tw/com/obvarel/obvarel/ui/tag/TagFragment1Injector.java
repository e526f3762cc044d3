package tw.com.obvarel.obvarel.ui.tag;

/**
 * HiltTagFragment1 casts generatedComponent() to this type; a mismatch throws ClassCastException.
 */
public interface TagFragment1Injector {
  void injectFragment(RemovedTagRuleFragment fragment);
}
