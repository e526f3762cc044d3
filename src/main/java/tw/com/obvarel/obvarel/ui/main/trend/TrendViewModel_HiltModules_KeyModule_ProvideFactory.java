package tw.com.obvarel.obvarel.ui.main.trend;

import dagger.internal.Preconditions;

/**
 * The view-model key of TrendViewModel: its class name, as the view-model map is keyed.
 */
public final class TrendViewModel_HiltModules_KeyModule_ProvideFactory {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides("tw.com.obvarel.obvarel.ui.main.trend.TrendViewModel");
  }
}
