package tw.com.obvarel.obvarel.ui.build_account;

/**
 * HiltAccountEditFragment casts its component to this type to inject a SelectCurrencyFragment.
 */
public interface AccountEditFragmentInjector {
    void injectAccountEditFragment(SelectCurrencyFragment fragment);
}
