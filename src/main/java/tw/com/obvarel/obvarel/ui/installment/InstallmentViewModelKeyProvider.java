/*
 * get delegates to getKey, which returns the class name after checkNotNullFromProvides rejects
 * null.
 */
package tw.com.obvarel.obvarel.ui.installment;

public final class InstallmentViewModelKeyProvider implements javax.inject.Provider {
    public static String getKey() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(InstallmentViewModelKey.getViewModelClassName());
    }

    @Override
    public String get() {
        return getKey();
    }
}
