package tw.com.obvarel.obvarel.ui.main.transaction;

/**
 * Fully qualified class name for the {@link tw.com.obvarel.obvarel.ui.main.transaction.IncomeStatementViewModel}.
 */
public final class IncomeStatementViewModelName {
  /**
   * Must equal IncomeStatementViewModel's fully qualified name, which the key provider uses.
   */
  public static String getViewModelName() {
    return "tw.com.obvarel.obvarel.ui.main.transaction.IncomeStatementViewModel";
  }
}
