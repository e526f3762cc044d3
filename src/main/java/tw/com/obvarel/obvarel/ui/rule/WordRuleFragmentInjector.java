/*
 * Implemented by the component that Hilt_WordRuleFragment casts to, to inject a WordRuleFragment.
 */
package tw.com.obvarel.obvarel.ui.rule;

public interface WordRuleFragmentInjector {

  void injectFragment(WordRuleFragment fragment);
}
