package tw.com.obvarel.obvarel.ui.financialproducts;

/**
 * Hilt_FinancialProductsFragmentB casts generatedComponent() to this for AddReminderListFragment.
 */
public interface FinancialProductsFragmentInjectorD {
    void injectFragment(AddReminderListFragment fragment);
}
