package tw.com.obvarel.obvarel.ui.main.home;

/**
 * Injection hook for FinancialPredictionFragment; HomeFragmentBase casts h() to this type.
 */
public interface HomeFragmentEntryPoint {
  void injectFragment(FinancialPredictionFragment fragment);
}
