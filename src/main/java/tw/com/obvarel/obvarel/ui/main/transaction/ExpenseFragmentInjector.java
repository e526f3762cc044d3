package tw.com.obvarel.obvarel.ui.main.transaction;

/**
 * ExpenseFragmentBase.inject casts its component to this type; otherwise the cast fails.
 */
public interface ExpenseFragmentInjector {
  void injectCategoryRateFragment(CategoryRateFragment fragment);
}
