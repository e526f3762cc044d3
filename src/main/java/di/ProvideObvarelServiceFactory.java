/*
 * A static provider that turns the given Retrofit into an ApiService implementation.
 */
package di;

import app.api.ApiService;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * Provides the ApiService that Retrofit creates.
 */
public final class ProvideObvarelServiceFactory {
  public static ApiService provideObvarelService(Retrofit retrofit) {
    // Each call to create builds a new proxy over the ApiService interface.
    return Preconditions.checkNotNullFromProvides(retrofit.create(ApiService.class));
  }
}
