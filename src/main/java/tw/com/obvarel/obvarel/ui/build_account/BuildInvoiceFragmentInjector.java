package tw.com.obvarel.obvarel.ui.build_account;

/**
 * Hilt_BuildInvoiceFragment casts its component to this type to inject a BuildInvoiceFragment.
 */
public interface BuildInvoiceFragmentInjector {
    void injectBuildInvoiceFragment(BuildInvoiceFragment fragment);
}
