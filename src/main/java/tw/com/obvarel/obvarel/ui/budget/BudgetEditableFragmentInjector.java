package tw.com.obvarel.obvarel.ui.budget;

/**
 * Hilt_BudgetEditableFragment casts its generated component to this type, so that component must
 * implement it.
 */
public interface BudgetEditableFragmentInjector {
  void inject(BudgetEditableFragment budgetEditableFragment);
}
