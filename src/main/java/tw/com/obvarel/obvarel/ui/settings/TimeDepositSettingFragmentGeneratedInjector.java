/*
 * Declares the one method a component uses to inject a TimeDepositSettingFragment.
 */
package tw.com.obvarel.obvarel.ui.settings;

public interface TimeDepositSettingFragmentGeneratedInjector {
    void inject(TimeDepositSettingFragment fragment);
}
