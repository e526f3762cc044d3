package di;

import android.app.Application;
import android.content.Context;

import dagger.internal.Preconditions;

/**
 * Provides the app-wide Context: the application itself.
 */
public final class ProvideContextFactory {
  public static Context provideContext(Application application) {
    return Preconditions.checkNotNullFromProvides(application);
  }
}
