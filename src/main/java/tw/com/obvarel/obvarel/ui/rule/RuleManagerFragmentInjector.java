package tw.com.obvarel.obvarel.ui.rule;

/**
 * The fragment component must implement this, or the cast in Hilt_RuleManagerFragment fails.
 */
public interface RuleManagerFragmentInjector {

  void inject(RuleManagerFragment fragment);
}
