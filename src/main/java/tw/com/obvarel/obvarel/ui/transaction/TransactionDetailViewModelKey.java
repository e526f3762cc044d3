package tw.com.obvarel.obvarel.ui.transaction;

import dagger.internal.Preconditions;

import s5.a_2;

public final class TransactionDetailViewModelKey implements a_2 {
  /**
   * The key comes from the class name that TransactionDetailViewModelClass supplies.
   */
  public static String getKey() {
    return Preconditions.d(TransactionDetailViewModelClass.getClassName());
  }
}
