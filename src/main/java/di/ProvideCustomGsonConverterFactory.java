package di;

import dagger.internal.Preconditions;

import model.DateConverterFactory;

/**
 * Provides the Gson converter with the server's date format.
 */
public final class ProvideCustomGsonConverterFactory {
  public static DateConverterFactory provideCustomGsonConverter() {
    return Preconditions.checkNotNullFromProvides(DateConverterFactory.Companion.create());
  }
}
