package tw.com.obvarel.obvarel.ui.rule;

/**
 * The fragment component must implement this, or the cast in Hilt_CreateRuleFragment fails.
 */
public interface CreateRuleFragmentInjector {

  void inject(CreateRuleFragment fragment);
}
