package tw.com.obvarel.obvarel.ui.budget;

/**
 * Hilt_BudgetListFragment casts its generated component to this type, so that component must
 * implement it.
 */
public interface BudgetListFragmentInjector {
  void inject(BudgetListFragment budgetListFragment);
}
