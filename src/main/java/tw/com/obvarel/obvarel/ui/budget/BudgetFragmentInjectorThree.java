package tw.com.obvarel.obvarel.ui.budget;

/**
 * HiltBudgetFragmentThree casts its generated component to this type, so that component must
 * implement it.
 */
public interface BudgetFragmentInjectorThree {
  void inject(BudgetHistoryFragment budgetHistoryFragment);
}
