package tw.com.obvarel.obvarel.ui.budget;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class BudgetViewModelKeyModule implements Factory {
  /**
   * The key is the BudgetViewModel class name, passed through Preconditions.checkNotNullFromProvides.
   */
  public static String provideViewModelKey() {
    return Preconditions.checkNotNullFromProvides(BudgetViewModelClassName.getViewModelClassName());
  }

  @Override
  public String get() {
    return provideViewModelKey();
  }
}
