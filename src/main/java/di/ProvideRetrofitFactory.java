package di;

import app.api.BaseUrlProvider;

import dagger.internal.Preconditions;

import model.DateConverterFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

import tw.com.obvarel.obvarel.data.adaptation.LiveDataCallAdapterFactory;

/**
 * Builds the Retrofit of ApiService: the base URL setting, the given client and converter, RxJava3
 * call adapters first and LiveData ones after, as ApiClientProvider builds its Retrofit.
 */
public final class ProvideRetrofitFactory {
  public static Retrofit provideRetrofit(OkHttpClient okHttpClient, DateConverterFactory converterFactory) {
    return Preconditions.checkNotNullFromProvides(new Retrofit.Builder()
        .baseUrl(BaseUrlProvider.INSTANCE.getBaseUrl())
        .client(okHttpClient)
        .addConverterFactory(converterFactory)
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .addCallAdapterFactory(new LiveDataCallAdapterFactory())
        .build());
  }
}
