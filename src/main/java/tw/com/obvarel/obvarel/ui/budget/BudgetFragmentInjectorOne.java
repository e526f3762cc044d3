package tw.com.obvarel.obvarel.ui.budget;

/**
 * HiltBudgetFragmentOne casts its generated component to this type, so that component must
 * implement it.
 */
public interface BudgetFragmentInjectorOne {
  void inject(BudgetDetailFragment budgetDetailFragment);
}
