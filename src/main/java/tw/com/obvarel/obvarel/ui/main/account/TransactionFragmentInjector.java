package tw.com.obvarel.obvarel.ui.main.account;

/**
 * Hilt_AccountFragmentF casts its component to this type, so the component must implement it.
 */
public interface TransactionFragmentInjector {

  void inject(AccountListFragment fragment);

}
