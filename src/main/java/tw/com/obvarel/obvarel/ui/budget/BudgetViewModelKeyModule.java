package tw.com.obvarel.obvarel.ui.budget;

import dagger.internal.Preconditions;

import factory.ValueFactory;

public final class BudgetViewModelKeyModule implements ValueFactory {
  /**
   * The key is the BudgetViewModel class name, passed through Preconditions.d.
   */
  public static String provideViewModelKey() {
    return Preconditions.d(BudgetViewModelClassName.getViewModelClassName());
  }
}
