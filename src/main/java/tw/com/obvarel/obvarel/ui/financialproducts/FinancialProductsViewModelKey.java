/*
 * Supplies the FinancialProductsViewModel class name as a string, statically or through a
 * javax.inject Provider whose get() delegates to getViewModelKey.
 */
package tw.com.obvarel.obvarel.ui.financialproducts;

import javax.inject.Provider;

public final class FinancialProductsViewModelKey implements Provider {
    public static String getViewModelKey() {
        // Fails if the name is null; the name source shown returns a constant.
        return dagger.internal.Preconditions.checkNotNullFromProvides(FinancialProductsViewModelName.getViewModelName());
    }

    @Override
    public String get() {
        return getViewModelKey();
    }
}
