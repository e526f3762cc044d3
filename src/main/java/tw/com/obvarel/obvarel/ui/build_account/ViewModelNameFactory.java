package tw.com.obvarel.obvarel.ui.build_account;

import dagger.internal.Preconditions;

/**
 * get() and the static method pass the same name through Preconditions.checkNotNullFromProvides, so both return the same value.
 */
public final class ViewModelNameFactory implements javax.inject.Provider {
    @Override
    public String get() {
        return Preconditions.checkNotNullFromProvides(BuildAccountViewModelName.getViewModelName());
    }

    public static String getQualifiedViewModelName() {
        return Preconditions.checkNotNullFromProvides(BuildAccountViewModelName.getViewModelName());
    }
}
