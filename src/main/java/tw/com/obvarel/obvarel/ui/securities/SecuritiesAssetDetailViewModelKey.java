/*
 * Supplies the SecuritiesAssetDetailViewModel class name as a string key, both from a static
 * method and through Provider.get.
 */
package tw.com.obvarel.obvarel.ui.securities;

public final class SecuritiesAssetDetailViewModelKey implements javax.inject.Provider {
    public static String viewModelKey() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(SecuritiesAssetDetailViewModelName.viewModelClassName());
    }

    @Override
    public String get() {
        return viewModelKey();
    }
}
