package tw.com.obvarel.obvarel.ui.build_account;

/**
 * HiltAccountOptionsFragment casts its component to this type to inject a BuildInvoiceFragment.
 */
public interface AccountOptionsFragmentInjector {
    void injectAccountOptionsFragment(BuildInvoiceFragment fragment);
}
