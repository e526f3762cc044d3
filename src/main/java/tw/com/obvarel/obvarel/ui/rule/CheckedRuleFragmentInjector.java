package tw.com.obvarel.obvarel.ui.rule;

/**
 * The fragment component must implement this, or the cast in Hilt_CheckedRuleFragment fails.
 */
public interface CheckedRuleFragmentInjector {

  void inject(CheckedRuleFragment fragment);
}
