package tw.com.obvarel.obvarel.ui.budget;

/**
 * HiltBudgetFragmentSix casts its generated component to this type, so that component must
 * implement it.
 */
public interface BudgetFragmentInjectorSix {
  void inject(BudgetSelectCategoryFragment budgetSelectCategoryFragment);
}
