/*
 * Exposes the fully qualified CategoryViewModel class name as a string, statically and through a
 * javax.inject Provider whose get() calls the static method.
 */
package tw.com.obvarel.obvarel.ui.category;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CategoryViewModelKey implements Provider {

    public static String getViewModelKey() {
        // checkNotNullFromProvides fails if the name is null; CategoryViewModelName returns a
        // fixed literal.
        return Preconditions.checkNotNullFromProvides(CategoryViewModelName.getViewModelName());
    }

    @Override
    public String get() {
        return getViewModelKey();
    }
}
