package tw.com.obvarel.obvarel.ui.transaction;

// Supplies the fully qualified class name of the transaction detail view model.
public final class TransactionDetailViewModelClass {
  /**
   * Returned as a literal string, so moving or renaming the view model class means updating it
   * here too.
   */
  public static String getClassName() {
    return "tw.com.obvarel.obvarel.ui.transaction.TransactionDetailViewModel";
  }
}
