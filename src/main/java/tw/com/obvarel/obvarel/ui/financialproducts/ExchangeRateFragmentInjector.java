package tw.com.obvarel.obvarel.ui.financialproducts;

/**
 * Entry point for injecting an ExchangeRateFragment instance through generatedComponent().
 */
public interface ExchangeRateFragmentInjector {
    void injectFragment(ExchangeRateFragment fragment);
}
