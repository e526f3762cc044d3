package tw.com.obvarel.obvarel.ui.financialproducts;

/**
 * Entry point for injecting a MyRateReminderFragment instance through h().
 */
public interface FinancialProductsFragmentInjectorE {
    void injectFragment(MyRateReminderFragment fragment);
}
