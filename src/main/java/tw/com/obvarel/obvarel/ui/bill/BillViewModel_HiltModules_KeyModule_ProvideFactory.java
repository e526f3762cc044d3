package tw.com.obvarel.obvarel.ui.bill;

import dagger.internal.Preconditions;

/**
 * The view-model key of BillViewModel: its class name, as the view-model map is keyed.
 */
public final class BillViewModel_HiltModules_KeyModule_ProvideFactory {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides("tw.com.obvarel.obvarel.ui.bill.BillViewModel");
  }
}
