package tw.com.obvarel.obvarel.ui.main.account;

/**
 * Hilt_AccountListFragment casts its component to this type, so the component must implement it.
 */
public interface AccountListFragmentInjector {

  void inject(AccountListFragment fragment);

}
