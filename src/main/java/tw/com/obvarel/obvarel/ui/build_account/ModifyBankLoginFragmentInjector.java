package tw.com.obvarel.obvarel.ui.build_account;

/**
 * Hilt_ModifyBankLoginFragment casts its component to this type to inject a ModifyBankLoginFragment.
 */
public interface ModifyBankLoginFragmentInjector {
    void injectModifyBankLoginFragment(ModifyBankLoginFragment fragment);
}
