/*
 * A static provider that returns the library's shared FirebaseCrashlytics object instead of
 * creating one.
 */
package di;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Preconditions;

/**
 * Provides the process-wide FirebaseCrashlytics instance.
 */
public final class ProvideFirebaseCrashlyticsFactory {
  public static FirebaseCrashlytics provideFirebaseCrashlytics() {
    // checkNotNullFromProvides throws at provision if getInstance returns null.
    return Preconditions.checkNotNullFromProvides(FirebaseCrashlytics.getInstance());
  }
}
