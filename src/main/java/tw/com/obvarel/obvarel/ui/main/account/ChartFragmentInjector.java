package tw.com.obvarel.obvarel.ui.main.account;

/**
 * Hilt_AccountFragmentG casts its component to this type, so the component must implement it.
 */
public interface ChartFragmentInjector {

  void inject(BankSettingScopeFragment create);

}
