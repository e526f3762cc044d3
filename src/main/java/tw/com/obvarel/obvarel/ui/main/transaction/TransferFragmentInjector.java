package tw.com.obvarel.obvarel.ui.main.transaction;

/**
 * TransferFragmentBase.inject casts its component to this type; otherwise the cast fails.
 */
public interface TransferFragmentInjector {
  void injectIncomeStatementFilterFragment(IncomeStatementFilterFragment fragment);
}
