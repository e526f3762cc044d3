package tw.com.obvarel.obvarel.ui.build_account.auth;

import dagger.internal.e_2;

import s5.a_2;

public final class AuthBankViewModelKeyProvider implements a_2 {
    @Override
    public String get() {
        // Both methods return the same value. The static form needs no instance.
        return provideAuthBankViewModelClassName();
    }

    public static String provideAuthBankViewModelClassName() {
        return e_2.d(AuthViewModelClassNames.authBankViewModelClassName());
    }
}
