/*
 * Returns a constant, fully qualified view model class name.
 */
package tw.com.obvarel.obvarel.ui.investment;

public final class InvestmentViewModelKey {
    public static String getViewModelClassName() {
        return "tw.com.obvarel.obvarel.ui.investment.InvestmentViewModel";
    }
}
