package tw.com.obvarel.obvarel.ui.rule;

/**
 * The fragment component must implement this, or the cast in HiltRuleFragmentBaseA fails.
 */
public interface RuleFragmentAInjector {

  void inject(RuleManagerFragment fragment);
}
