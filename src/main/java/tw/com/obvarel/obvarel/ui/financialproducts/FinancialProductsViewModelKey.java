package tw.com.obvarel.obvarel.ui.financialproducts;

import s5.a_2;

public final class FinancialProductsViewModelKey implements a_2 {
    /**
     * The key follows the string in FinancialProductsViewModelName, not this class's own name.
     */
    public static String getViewModelKey() {
        return dagger.internal.e_2.d(FinancialProductsViewModelName.getViewModelName());
    }
}
