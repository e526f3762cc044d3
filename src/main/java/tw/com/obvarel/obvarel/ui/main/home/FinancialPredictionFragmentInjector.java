package tw.com.obvarel.obvarel.ui.main.home;

/**
 * Injection hook for FinancialPredictionFragment; Hilt_FinancialPredictionFragment casts generatedComponent() to this type.
 */
public interface FinancialPredictionFragmentInjector {
  void injectFragment(FinancialPredictionFragment fragment);
}
