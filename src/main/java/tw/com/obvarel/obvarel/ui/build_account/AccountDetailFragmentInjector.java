package tw.com.obvarel.obvarel.ui.build_account;

/**
 * HiltAccountDetailFragment casts its component to this type to inject a
 * BuildAccountSelectedFragment.
 */
public interface AccountDetailFragmentInjector {
    void injectAccountDetailFragment(BuildAccountSelectedFragment fragment);
}
