/*
 * Declares the one method a component uses to inject a DemandDepositSettingFragment.
 */
package tw.com.obvarel.obvarel.ui.settings;

public interface DemandDepositSettingFragmentGeneratedInjector {
    void inject(DemandDepositSettingFragment fragment);
}
