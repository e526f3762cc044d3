package tw.com.obvarel.obvarel.ui.auth;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds no state; callers use the static provideAuthViewModelClassName rather than an instance.
 */
public final class AuthViewModelKeyProvider implements Provider {
    public static String provideAuthViewModelClassName() {
        return Preconditions.checkNotNullFromProvides(AuthViewModelClassName.getClassName());
    }

    @Override
    public String get() {
        return provideAuthViewModelClassName();
    }
}
