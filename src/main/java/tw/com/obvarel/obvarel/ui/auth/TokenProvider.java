package tw.com.obvarel.obvarel.ui.auth;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds no state; callers use the static getAuthToken rather than an instance.
 */
public final class TokenProvider implements Provider {
    public static String getAuthToken() {
        return Preconditions.checkNotNullFromProvides(AuthViewModelClassName.getClassName());
    }

    @Override
    public String get() {
        return getAuthToken();
    }
}
