package tw.com.obvarel.obvarel.ui.main.trend;

/**
 * Hilt_TrendFragment.inject casts its component to this type; the graph's fragment component
 * implements it (UiEntryPoints).
 */
public interface TrendFragmentInjector {
  void injectTrendFragment(TrendFragment fragment);
}
