package tw.com.obvarel.obvarel.ui.financialproducts;

/**
 * Hilt_AddReminderListFragment casts generatedComponent() to this for AddReminderListFragment.
 */
public interface AddReminderListFragmentInjector {
    void injectFragment(AddReminderListFragment fragment);
}
