package tw.com.obvarel.obvarel.ui.rule;

/**
 * The fragment component must implement this, or the cast in HiltRuleFragmentBaseB fails.
 */
public interface RuleFragmentBInjector {

  void inject(ThenRulesFragment fragment);
}
