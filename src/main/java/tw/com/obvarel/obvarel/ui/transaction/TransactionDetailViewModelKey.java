/*
 * Exposes the transaction detail view model's class name as a Dagger provider value, and fails at
 * once if that name is null.
 */
package tw.com.obvarel.obvarel.ui.transaction;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TransactionDetailViewModelKey implements Provider {
  public static String getKey() {
    return Preconditions.checkNotNullFromProvides(TransactionDetailViewModelClass.getClassName());
  }

  @Override
  public String get() {
    return getKey();
  }
}
