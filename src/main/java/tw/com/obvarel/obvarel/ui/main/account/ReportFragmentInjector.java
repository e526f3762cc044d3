package tw.com.obvarel.obvarel.ui.main.account;

/**
 * Hilt_AccountFragmentH casts its component to this type, so the component must implement it.
 */
public interface ReportFragmentInjector {

  void inject(CreditCardAssetDetailFragment fragment);

}
