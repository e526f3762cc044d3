/*
 * Handles each summary list from the view model: refreshes when the net-asset sync is stale, shows
 * the sync time, stops the sync indicator unless a sync is still required, and submits the list to
 * the adapter.
 */
package tw.com.obvarel.obvarel.ui.main.home

import java.util.concurrent.TimeUnit
import tw.com.obvarel.obvarel.util.AppUtil

/**
 * 資料更新 Observer：當 ViewModel 有新資料時提交給 Adapter 並更新 UI。
 */
class HomeDataObserver(
    private val fragment: HomeFragment
) : Function1<List<HomeSummary>, Unit> {
    override fun invoke(data: List<HomeSummary>) {
        val netAsset = data.filterIsInstance<HomeNetAssetBalanceSheet>().firstOrNull()
        // With no net-asset item, synced is 0, so elapsed time always exceeds 120 seconds and a
        // refresh starts.
        val synced = netAsset?.lastUpdatedTime ?: 0L
        // Milliseconds become epoch seconds because lastUpdatedTime is compared as seconds; 200
        // seconds elapsed exceeds 120 and refreshes.
        val currentEpochSecond = System.currentTimeMillis().div(1000)
        // 上次同步超過兩分鐘時重新整理
        if (currentEpochSecond - synced > TimeUnit.MINUTES.toSeconds(2L)) {
            fragment.prefUtil.setRequireSync(false)
            fragment.viewModel.refresh()
        }
        fragment.binding.tvSyncTime.text = "上次同步時間 ${AppUtil.formatTimeAgo(synced.toLong())}"
        if (!fragment.prefUtil.isRequireSync()) {
            fragment.updateSyncState(false)
            fragment.setFlipping(false)
        }
        fragment.binding.fabSync.show()
        fragment.adapter.submitItems(data)
    }
}
