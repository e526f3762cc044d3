package tw.com.obvarel.obvarel.ui.main.account;

/**
 * Hilt_AccountSettingListFragment casts its component to this type, so the component must implement it.
 */
public interface AccountSettingListFragmentInjector {

  void inject(AccountSettingListFragment fragment);

}
