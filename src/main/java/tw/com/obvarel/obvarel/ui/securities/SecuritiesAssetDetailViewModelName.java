/*
 * Returns the fully qualified SecuritiesAssetDetailViewModel class name as a constant string.
 */
package tw.com.obvarel.obvarel.ui.securities;

public final class SecuritiesAssetDetailViewModelName {
    public static String viewModelClassName() {
        return "tw.com.obvarel.obvarel.ui.securities.SecuritiesAssetDetailViewModel";
    }
}
