/*
 * Supplies SupportViewModel's class name through a javax.inject Provider; checkNotNullFromProvides
 * throws if it is null.
 */
package tw.com.obvarel.obvarel.ui.support;

import javax.inject.Provider;

public final class SupportViewModelKeyProvider implements Provider {
  public static String key() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(SupportViewModelName.className());
  }

  @Override
  public String get() {
    return key();
  }
}
