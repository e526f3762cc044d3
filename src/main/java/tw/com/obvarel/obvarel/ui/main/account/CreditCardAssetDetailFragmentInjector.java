package tw.com.obvarel.obvarel.ui.main.account;

/**
 * Hilt_CreditCardAssetDetailFragment casts its component to this type, so the component must implement it.
 */
public interface CreditCardAssetDetailFragmentInjector {

  void inject(CreditCardAssetDetailFragment fragment);

}
