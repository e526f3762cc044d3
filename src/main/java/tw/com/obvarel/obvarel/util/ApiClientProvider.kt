/*
 * Builds a Retrofit-backed NormalService on demand. getNormalService calls buildRetrofit, which
 * calls buildOkHttpClient, so every call makes a fresh OkHttpClient and Retrofit and reads the
 * base URL from BaseUrlProvider again. No client state is cached between calls.
 */
package tw.com.obvarel.obvarel.util

import app.api.BaseUrlProvider
import app.api.NormalService
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit
import tw.com.obvarel.obvarel.data.adaptation.LiveDataCallAdapterFactory

object ApiClientProvider {

    fun getNormalService(): NormalService = buildRetrofit().create(NormalService::class.java)

    private fun buildOkHttpClient(): OkHttpClient {
        val loggingInterceptor = HttpLoggingInterceptor()
        // Level NONE makes the interceptor log nothing, though it stays in the chain.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE)

        return OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
            .build()
    }

    private fun buildRetrofit(): Retrofit {
        // Retrofit asks call adapter factories in the order they were added, so RxJava3 return
        // types are claimed first and the LiveData factory handles the types Rx does not.
        return Retrofit.Builder()
            .baseUrl(BaseUrlProvider.getBaseUrl())
            .client(buildOkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addCallAdapterFactory(LiveDataCallAdapterFactory())
            .build()
    }

}
