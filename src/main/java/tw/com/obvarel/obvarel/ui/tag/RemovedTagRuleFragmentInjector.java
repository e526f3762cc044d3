package tw.com.obvarel.obvarel.ui.tag;

/**
 * Hilt_RemovedTagRuleFragment casts generatedComponent() to this type; a mismatch throws ClassCastException.
 */
public interface RemovedTagRuleFragmentInjector {
  void injectFragment(RemovedTagRuleFragment fragment);
}
