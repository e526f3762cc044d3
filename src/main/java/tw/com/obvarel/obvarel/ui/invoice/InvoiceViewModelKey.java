/*
 * Returns a constant, fully qualified view model class name.
 */
package tw.com.obvarel.obvarel.ui.invoice;

public final class InvoiceViewModelKey {
    public static String getViewModelClassName() {
        return "tw.com.obvarel.obvarel.ui.invoice.InvoiceViewModel";
    }
}
