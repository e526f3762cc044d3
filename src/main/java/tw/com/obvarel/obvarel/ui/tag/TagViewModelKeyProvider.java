/*
 * Supplies TagViewModel's class name through a javax.inject Provider; checkNotNullFromProvides
 * throws if it is null.
 */
package tw.com.obvarel.obvarel.ui.tag;

import dagger.internal.Preconditions;

public final class TagViewModelKeyProvider implements javax.inject.Provider {
  public static String key() {
    return Preconditions.checkNotNullFromProvides(TagViewModelName.className());
  }

  @Override
  public String get() {
    return key();
  }
}
