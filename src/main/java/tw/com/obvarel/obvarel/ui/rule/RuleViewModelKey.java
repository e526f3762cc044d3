/*
 * Supplies RuleViewModel's class name as a string key. checkNotNullFromProvides throws
 * NullPointerException on null.
 */
package tw.com.obvarel.obvarel.ui.rule;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class RuleViewModelKey implements Factory {
  public static String getKey() {
    return Preconditions.checkNotNullFromProvides(RuleViewModelName.getClassName());
  }

  @Override
  public String get() {
    return getKey();
  }
}
