/*
 * Supplies the AuthBankViewModel class name as a string, both through get() and through a static
 * method.
 */
package tw.com.obvarel.obvarel.ui.build_account.auth;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthBankViewModelKeyProvider implements Provider {
    @Override
    public String get() {
        return provideAuthBankViewModelClassName();
    }

    public static String provideAuthBankViewModelClassName() {
        // checkNotNullFromProvides throws if the name is null and otherwise returns it unchanged.
        return Preconditions.checkNotNullFromProvides(AuthViewModelClassNames.authBankViewModelClassName());
    }
}
