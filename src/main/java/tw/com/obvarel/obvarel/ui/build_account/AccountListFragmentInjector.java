package tw.com.obvarel.obvarel.ui.build_account;

/**
 * HiltAccountListFragment casts its component to this type to inject a BankLoginFragment.
 */
public interface AccountListFragmentInjector {
    void injectAccountListFragment(BankLoginFragment fragment);
}
