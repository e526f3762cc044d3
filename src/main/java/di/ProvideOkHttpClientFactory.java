package di;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import tw.com.obvarel.obvarel.util.ObvarelHttpClient;
import tw.com.obvarel.obvarel.util.PrefUtil;

/**
 * Provides the OkHttpClient of ApiService, built by ObvarelHttpClient over the shared PrefUtil
 * (session cookies and request headers).
 */
public final class ProvideOkHttpClientFactory {
  public static OkHttpClient provideOkHttpClient(PrefUtil prefUtil) {
    return Preconditions.checkNotNullFromProvides(ObvarelHttpClient.INSTANCE.createHttpClient(prefUtil));
  }
}
