package tw.com.obvarel.obvarel.ui.main.transaction;

import dagger.internal.e_2;

import s5.a_2;

/**
 * Provides the view model key for {@link tw.com.obvarel.obvarel.ui.main.transaction.IncomeStatementViewModel}.
 */
public final class IncomeStatementViewModelKeyProvider implements a_2 {
  public static String getViewModelKey() {
    // The key comes from IncomeStatementViewModelName's string; changing that string changes this
    // key.
    return e_2.d(IncomeStatementViewModelName.getViewModelName());
  }
}
