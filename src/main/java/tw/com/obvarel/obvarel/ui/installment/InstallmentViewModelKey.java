/*
 * Returns a fixed, fully qualified view model class name.
 */
package tw.com.obvarel.obvarel.ui.installment;

public final class InstallmentViewModelKey {
    public static String getViewModelClassName() {
        return "tw.com.obvarel.obvarel.ui.installment.InstallmentViewModel";
    }
}
