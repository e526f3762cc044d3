package tw.com.obvarel.obvarel.ui.build_account;

/**
 * HiltAccountListFragment casts its component to this type to inject a ModifyBankLoginFragment.
 */
public interface AccountListFragmentInjector {
    void injectAccountListFragment(ModifyBankLoginFragment fragment);
}
