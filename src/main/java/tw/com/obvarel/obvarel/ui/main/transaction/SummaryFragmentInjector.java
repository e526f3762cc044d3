package tw.com.obvarel.obvarel.ui.main.transaction;

/**
 * SummaryFragmentBase.inject casts its component to this type; otherwise the cast fails.
 */
public interface SummaryFragmentInjector {
  void injectIncomeStatementFragment(IncomeStatementFragment fragment);
}
