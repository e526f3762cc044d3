/*
 * Returns the fully qualified BudgetViewModel class name as a fixed string.
 */
package tw.com.obvarel.obvarel.ui.budget;

public final class BudgetViewModelClassName {
  public static String getViewModelClassName() {
    return "tw.com.obvarel.obvarel.ui.budget.BudgetViewModel";
  }
}
