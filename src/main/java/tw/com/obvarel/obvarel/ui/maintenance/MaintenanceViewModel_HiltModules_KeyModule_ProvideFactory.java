package tw.com.obvarel.obvarel.ui.maintenance;

import dagger.internal.Preconditions;

/**
 * The view-model key of MaintenanceViewModel: its class name, as the view-model map is keyed.
 */
public final class MaintenanceViewModel_HiltModules_KeyModule_ProvideFactory {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides("tw.com.obvarel.obvarel.ui.maintenance.MaintenanceViewModel");
  }
}
