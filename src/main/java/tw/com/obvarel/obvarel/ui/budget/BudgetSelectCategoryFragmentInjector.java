package tw.com.obvarel.obvarel.ui.budget;

/**
 * Hilt_BudgetSelectCategoryFragment casts its generated component to this type, so that component must
 * implement it.
 */
public interface BudgetSelectCategoryFragmentInjector {
  void inject(BudgetSelectCategoryFragment budgetSelectCategoryFragment);
}
