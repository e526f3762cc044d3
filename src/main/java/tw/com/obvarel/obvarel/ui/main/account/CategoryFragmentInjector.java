package tw.com.obvarel.obvarel.ui.main.account;

/**
 * Hilt_AccountFragmentB casts its component to this type, so the component must implement it.
 */
public interface CategoryFragmentInjector {

  void inject(AccountSettingListFragment fragment);

}
