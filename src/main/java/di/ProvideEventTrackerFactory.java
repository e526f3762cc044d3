package di;

import android.content.Context;

import dagger.internal.Preconditions;

import tw.com.obvarel.obvarel.util.AnalyticsLogger;

/**
 * Provides the app-wide AnalyticsLogger (the event tracker) over the application Context.
 */
public final class ProvideEventTrackerFactory {
  public static AnalyticsLogger provideEventTracker(Context context) {
    return Preconditions.checkNotNullFromProvides(new AnalyticsLogger(context));
  }
}
