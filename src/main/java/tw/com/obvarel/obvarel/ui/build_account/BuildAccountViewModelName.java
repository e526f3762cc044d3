/*
 * Supplies one fixed, fully qualified view model class name as a string.
 */
package tw.com.obvarel.obvarel.ui.build_account;

public final class BuildAccountViewModelName {
    public static String getViewModelName() {
        return "tw.com.obvarel.obvarel.ui.build_account.BuildAccountViewModel";
    }
}
