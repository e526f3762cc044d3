/*
 * Mirrors the view model's refreshing flag onto the fragment's refresh layout; the summaries
 * argument is not used.
 */
package tw.com.obvarel.obvarel.ui.main.home

/**
 * 刷新狀態 Observer：刷新狀態變化時更新 refreshLayout。
 */
class HomeRefreshObserver(
    private val fragment: HomeFragment
) : Function2<Boolean, List<HomeSummary>?, Unit> {
    override fun invoke(isRefreshing: Boolean, summaries: List<HomeSummary>?) {
        fragment.binding.refreshLayout.isRefreshing = isRefreshing
    }
}
