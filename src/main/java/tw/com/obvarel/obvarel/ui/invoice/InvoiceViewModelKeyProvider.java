/*
 * get forwards to getKey, which returns the view model class name once checkNotNullFromProvides
 * confirms it is not null.
 */
package tw.com.obvarel.obvarel.ui.invoice;

import dagger.internal.Preconditions;

public final class InvoiceViewModelKeyProvider implements javax.inject.Provider {
    public static String getKey() {
        return Preconditions.checkNotNullFromProvides(InvoiceViewModelKey.getViewModelClassName());
    }

    @Override
    public String get() {
        return getKey();
    }
}
