package tw.com.obvarel.obvarel.ui.build_account;

/**
 * Hilt_SelectCurrencyFragment casts its component to this type to inject a SelectCurrencyFragment.
 */
public interface SelectCurrencyFragmentInjector {
    void injectSelectCurrencyFragment(SelectCurrencyFragment fragment);
}
