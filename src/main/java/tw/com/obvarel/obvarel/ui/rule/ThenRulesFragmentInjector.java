package tw.com.obvarel.obvarel.ui.rule;

/**
 * The fragment component must implement this, or the cast in Hilt_ThenRulesFragment fails.
 */
public interface ThenRulesFragmentInjector {

  void inject(ThenRulesFragment fragment);
}
