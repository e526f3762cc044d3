package tw.com.obvarel.obvarel.ui.financialproducts;

/**
 * Entry point for injecting an ExchangeRateFragment instance through generatedComponent().
 */
public interface FinancialProductsFragmentInjectorC {
    void injectFragment(ExchangeRateFragment fragment);
}
