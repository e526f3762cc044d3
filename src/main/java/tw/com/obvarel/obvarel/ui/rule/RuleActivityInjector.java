/*
 * Implemented by the component that Hilt_RuleActivity casts to, to inject a RuleActivity.
 */
package tw.com.obvarel.obvarel.ui.rule;

public interface RuleActivityInjector {

  void inject(RuleActivity activity);
}
