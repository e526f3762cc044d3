package tw.com.obvarel.obvarel.ui.budget;

/**
 * HiltBudgetFragmentFour casts its generated component to this type, so that component must
 * implement it.
 */
public interface BudgetFragmentInjectorFour {
  void inject(BudgetListFragment budgetListFragment);
}
