/*
 * Holds the fully qualified FinancialProductsViewModel class name, returned as a constant for
 * FinancialProductsViewModelKey.
 */
package tw.com.obvarel.obvarel.ui.financialproducts;

public final class FinancialProductsViewModelName {
    public static String getViewModelName() {
        return "tw.com.obvarel.obvarel.ui.financialproducts.FinancialProductsViewModel";
    }
}
