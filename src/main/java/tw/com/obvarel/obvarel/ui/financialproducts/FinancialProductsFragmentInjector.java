package tw.com.obvarel.obvarel.ui.financialproducts;

/**
 * Hilt_FinancialProductsFragment casts generatedComponent() to this to inject AddRateReminderFragment.
 */
public interface FinancialProductsFragmentInjector {
    void injectFragment(AddRateReminderFragment fragment);
}
