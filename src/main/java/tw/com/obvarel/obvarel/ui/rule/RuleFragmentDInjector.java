package tw.com.obvarel.obvarel.ui.rule;

/**
 * The fragment component must implement this, or the cast in HiltRuleFragmentBaseD fails.
 */
public interface RuleFragmentDInjector {

  void inject(CheckedRuleFragment fragment);
}
