package tw.com.obvarel.obvarel.ui.budget;

/**
 * Hilt_BudgetHistoryFragment casts its generated component to this type, so that component must
 * implement it.
 */
public interface BudgetHistoryFragmentInjector {
  void inject(BudgetHistoryFragment budgetHistoryFragment);
}
