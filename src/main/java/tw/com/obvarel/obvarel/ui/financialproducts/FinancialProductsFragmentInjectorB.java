package tw.com.obvarel.obvarel.ui.financialproducts;

/**
 * Entry point for injecting a LoanInfoFragment instance through generatedComponent().
 */
public interface FinancialProductsFragmentInjectorB {
    void injectFragment(LoanInfoFragment fragment);
}
