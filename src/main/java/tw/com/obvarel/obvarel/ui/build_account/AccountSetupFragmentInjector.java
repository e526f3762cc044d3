package tw.com.obvarel.obvarel.ui.build_account;

/**
 * HiltAccountSetupFragment casts its component to this type to inject a BuildCashAccountFragment.
 */
public interface AccountSetupFragmentInjector {
    void injectAccountSetupFragment(BuildCashAccountFragment fragment);
}
