package tw.com.obvarel.obvarel.ui.invoice;

/**
 * injectOnce in HiltInvoiceFragment casts the result of generatedComponent() to this type.
 */
public interface InvoiceFragmentInjector {
    void inject(InvoiceListFragment self);
}
