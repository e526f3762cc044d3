package tw.com.obvarel.obvarel.ui.rule;

/**
 * The fragment component must implement this, or the cast in HiltRuleFragmentBaseE fails.
 */
public interface RuleFragmentEInjector {

  void inject(CreateRuleFragment fragment);
}
