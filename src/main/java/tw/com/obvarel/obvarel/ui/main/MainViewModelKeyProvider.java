/*
 * Hands out the MainViewModel class name as a key, both through a static call and through the raw
 * Provider interface, and rejects a null value.
 */
package tw.com.obvarel.obvarel.ui.main;

public final class MainViewModelKeyProvider implements javax.inject.Provider {
  public static String getKey() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(MainViewModelClassName.getClassName());
  }

  @Override
  public String get() {
    return getKey();
  }
}
