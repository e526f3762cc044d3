package tw.com.obvarel.obvarel.ui.budget;

/**
 * Hilt_BudgetDetailFragment casts its generated component to this type, so that component must
 * implement it.
 */
public interface BudgetDetailFragmentInjector {
  void inject(BudgetDetailFragment budgetDetailFragment);
}
