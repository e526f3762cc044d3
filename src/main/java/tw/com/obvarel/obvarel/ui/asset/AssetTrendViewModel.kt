/*
 * Loads asset summaries and trend detail for a given time from AssetRepository and exposes each as
 * a Resource in its own LiveData. loadSummaries posts Loading when it subscribes, then the
 * summaries sorted by order or an error message. loadTrend flattens the nested category, group and
 * entry detail into AssetTrendVO rows off the main thread and caches them by time in assetDataMap,
 * then posts Success or Error. Every subscription is added to the disposable inherited from
 * BaseViewModel.
 */
package tw.com.obvarel.obvarel.ui.asset

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.vo.Resource
import data.repository.AssetRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap
import app.model2.GetAssetTrendDetail
import app.model2.GetAssetTrendDetailDetail
import tw.com.obvarel.obvarel.ui.base.BaseViewModel
import tw.com.obvarel.obvarel.util.ErrorMessages
import tw.com.obvarel.obvarel.data.dto.asset.AssetSummary

class AssetTrendViewModel(
        private val assetRepository: AssetRepository
) : BaseViewModel() {

    private val _assetSummaries = MutableLiveData<Resource<List<AssetSummary>>>()
    val assetSummaries: LiveData<Resource<List<AssetSummary>>> = _assetSummaries

    private val _assetTrendVO = MutableLiveData<Resource<List<AssetTrendVO>>>()
    val assetTrendVOs: LiveData<Resource<List<AssetTrendVO>>> = _assetTrendVO

    /**
     * Holds each built trend list under the time it was requested for. A repeated time replaces
     * the earlier entry. Loads write it from io threads while the main thread reads it.
     */
    val assetDataMap: MutableMap<String, List<AssetTrendVO>> = ConcurrentHashMap()

    /**
     * Sets Loading on the summaries stream only, since loadTrend posts no loading state. It
     * assigns value directly, which is valid only on the main thread.
     */
    private fun postLoading(disposable: Disposable) {
        _assetSummaries.value = Resource.Loading()
    }

    /**
     * Compares by order ascending with compareValues, and because sortedWith is stable, summaries
     * with equal order keep the order the server sent.
     */
    private class AssetSummaryComparator : Comparator<AssetSummary> {
        override fun compare(o1: AssetSummary, o2: AssetSummary): Int {
            return compareValues(o1.order, o2.order)
        }
    }

    /**
     * Runs inside the map step, so it executes on the io thread and fills the cache before the
     * main thread sees Success. For example, two categories, the first holding groups of 3 and 1
     * entries and the second one group of 2, give 6 rows ordered by category, then group, then
     * entry. Each row copies its category's assetTypeId and its group's description.
     */
    private fun buildTrendList(time: String, trendDetail: GetAssetTrendDetailDetail): List<AssetTrendVO> {
        val assetTrends = mutableListOf<AssetTrendVO>()
        val assetTrendVOs = trendDetail.positionCategorySummaryList.flatMap { positionCategory ->
            positionCategory.groups.flatMap { group ->
                group.entries.map { entry ->
                    AssetTrendVO(assetTypeId = positionCategory.assetTypeId,
                            description = group.description,
                            group = entry.group,
                            merchantCode = entry.merchantCode,
                            name = entry.name,
                            originBalance = entry.originBalance,
                            twBalance = entry.twBalance)
                }
            }
        }
        assetTrends.addAll(assetTrendVOs)
        assetDataMap[time] = assetTrends
        return assetTrends
    }

    fun loadSummaries() {
        // doOnSubscribe sits below subscribeOn, so postLoading runs on the thread that calls
        // loadSummaries rather than on io, which means callers must be on the main thread.
        assetRepository.getAssetTrend()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(::postLoading)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onSuccess = { trendDetail: GetAssetTrendDetail ->
                    _assetSummaries.value = Resource.Success(trendDetail.assetsSummaryList.sortedWith(AssetSummaryComparator()))
                }, onError = { error: Throwable ->
                    _assetSummaries.value = Resource.Error(message = ErrorMessages.getErrorMessage(error))
                })
                .addTo(disposable)
    }

    /**
     * Calls for different times can overlap. All of them post to the same LiveData, so the last to
     * finish is what observers see, while assetDataMap keeps every result under its own time.
     */
    fun loadTrend(time: String) {
        assetRepository.getAssetTrendDetail(time)
                .map { response ->  buildTrendList(time, response) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onSuccess = { assetTrends: List<AssetTrendVO> ->
                    _assetTrendVO.value = Resource.Success(assetTrends)
                }, onError = { error: Throwable ->
                    _assetTrendVO.value = Resource.Error(message = ErrorMessages.getErrorMessage(error))
                })
                .addTo(disposable)
    }
}
