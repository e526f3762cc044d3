package tw.com.obvarel.obvarel.ui.invoice;

import dagger.internal.e_2;

public final class InvoiceViewModelKeyProvider implements s5.a_2 {
    /**
     * The key is derived from the class-name literal in InvoiceViewModelKey.
     */
    public static String getKey() {
        return e_2.d(InvoiceViewModelKey.getViewModelClassName());
    }
}
