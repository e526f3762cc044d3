/*
 * The static getKey hands back the class name, checked non-null by checkNotNullFromProvides, and
 * get simply delegates to it.
 */
package tw.com.obvarel.obvarel.ui.investment;

import dagger.internal.Preconditions;

public final class InvestmentViewModelKeyProvider implements javax.inject.Provider {
    public static String getKey() {
        return Preconditions.checkNotNullFromProvides(InvestmentViewModelKey.getViewModelClassName());
    }

    @Override
    public String get() {
        return getKey();
    }
}
