package tw.com.obvarel.obvarel.ui.main.transaction;

/**
 * Hilt_IncomeStatementFragment.inject casts its component to this type; otherwise the cast fails.
 */
public interface IncomeStatementFragmentInjector {
  void injectIncomeStatementFragment(IncomeStatementFragment fragment);
}
