package tw.com.obvarel.obvarel.ui.financialproducts;

/**
 * Entry point for injecting a MyRateReminderFragment instance through generatedComponent().
 */
public interface MyRateReminderFragmentInjector {
    void injectFragment(MyRateReminderFragment fragment);
}
