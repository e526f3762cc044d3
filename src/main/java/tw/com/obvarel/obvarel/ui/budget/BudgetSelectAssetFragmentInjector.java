package tw.com.obvarel.obvarel.ui.budget;

/**
 * Hilt_BudgetSelectAssetFragment casts its generated component to this type, so that component must
 * implement it.
 */
public interface BudgetSelectAssetFragmentInjector {
  void inject(BudgetSelectAssetFragment budgetSelectAssetFragment);
}
