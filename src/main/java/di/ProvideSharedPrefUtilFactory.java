package di;

import android.content.Context;

import dagger.internal.Preconditions;

import tw.com.obvarel.obvarel.util.PrefUtil;

/**
 * Provides the app-wide PrefUtil over the application Context.
 */
public final class ProvideSharedPrefUtilFactory {
  public static PrefUtil provideSharedPrefUtil(Context context) {
    return Preconditions.checkNotNullFromProvides(new PrefUtil(context));
  }
}
