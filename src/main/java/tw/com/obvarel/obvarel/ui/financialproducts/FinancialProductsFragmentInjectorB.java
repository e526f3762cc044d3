package tw.com.obvarel.obvarel.ui.financialproducts;

/**
 * Entry point for injecting a LoanInfoFragment instance through h().
 */
public interface FinancialProductsFragmentInjectorB {
    void injectFragment(LoanInfoFragment fragment);
}
