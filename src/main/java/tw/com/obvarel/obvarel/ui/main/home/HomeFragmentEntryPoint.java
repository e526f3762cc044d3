package tw.com.obvarel.obvarel.ui.main.home;

/**
 * Injection hook for FinancialPredictionFragment; HomeFragmentBase casts generatedComponent() to this type.
 */
public interface HomeFragmentEntryPoint {
  void injectFragment(FinancialPredictionFragment fragment);
}
