package tw.com.obvarel.obvarel.ui.budget;

/**
 * HiltBudgetFragmentTwo casts its generated component to this type, so that component must
 * implement it.
 */
public interface BudgetFragmentInjectorTwo {
  void inject(BudgetEditableFragment budgetEditableFragment);
}
