package tw.com.obvarel.obvarel.ui.main.transaction;

/**
 * Hilt_IncomeStatementFilterFragment.inject casts its component to this type; otherwise the cast fails.
 */
public interface IncomeStatementFilterFragmentInjector {
  void injectIncomeStatementFilterFragment(IncomeStatementFilterFragment fragment);
}
