/*
 * Supplies, as a Provider, the string key for IncomeStatementViewModel; get and the static
 * getViewModelKey both return its class name, checked to be non-null.
 */
package tw.com.obvarel.obvarel.ui.main.transaction;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the view model key for {@link tw.com.obvarel.obvarel.ui.main.transaction.IncomeStatementViewModel}.
 */
public final class IncomeStatementViewModelKeyProvider implements Provider {
  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides(IncomeStatementViewModelName.getViewModelName());
  }

  @Override
  public String get() {
    return getViewModelKey();
  }
}
