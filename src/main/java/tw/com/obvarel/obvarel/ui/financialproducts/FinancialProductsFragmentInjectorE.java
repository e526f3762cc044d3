package tw.com.obvarel.obvarel.ui.financialproducts;

/**
 * Entry point for injecting a MyRateReminderFragment instance through generatedComponent().
 */
public interface FinancialProductsFragmentInjectorE {
    void injectFragment(MyRateReminderFragment fragment);
}
