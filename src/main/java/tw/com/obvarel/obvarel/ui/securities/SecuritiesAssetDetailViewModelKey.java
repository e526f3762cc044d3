package tw.com.obvarel.obvarel.ui.securities;

public final class SecuritiesAssetDetailViewModelKey implements s5.a_2 {
    public static String viewModelKey() {
        // Derived from SecuritiesAssetDetailViewModelName, so the key follows that literal.
        return dagger.internal.e_2.d(SecuritiesAssetDetailViewModelName.viewModelClassName());
    }
}
