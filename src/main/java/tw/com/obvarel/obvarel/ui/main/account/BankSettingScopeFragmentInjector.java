package tw.com.obvarel.obvarel.ui.main.account;

/**
 * Hilt_BankSettingScopeFragment casts its component to this type, so the component must implement it.
 */
public interface BankSettingScopeFragmentInjector {

  void inject(BankSettingScopeFragment create);

}
