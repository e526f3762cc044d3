package tw.com.obvarel.obvarel.ui.financialproducts;

/**
 * Hilt_AddRateReminderFragment casts generatedComponent() to this to inject AddRateReminderFragment.
 */
public interface AddRateReminderFragmentInjector {
    void injectFragment(AddRateReminderFragment fragment);
}
