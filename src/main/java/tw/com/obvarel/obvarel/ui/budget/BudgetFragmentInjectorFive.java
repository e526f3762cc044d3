package tw.com.obvarel.obvarel.ui.budget;

/**
 * HiltBudgetFragmentFive casts its generated component to this type, so that component must
 * implement it.
 */
public interface BudgetFragmentInjectorFive {
  void inject(BudgetSelectAssetFragment budgetSelectAssetFragment);
}
