/*
 * Backs a securities asset detail screen by loading the asset settings, holding statistics,
 * holdings and transactions through two repositories and publishing each result as LiveData
 * wrapped in Resource. Work runs on the io scheduler and results are set on the main thread, and
 * every subscription is added to the inherited disposable. loadHoldings fills holdingList and the
 * trade-type list, which the filter-item helpers and page count read afterwards. Results for a
 * single trade type, and for all types under the key -1, are kept in shared maps, so each load
 * adds to what earlier loads stored. The filter keys, the filter item list and the default filters
 * per trade type work together to drive transaction filtering.
 */
package tw.com.obvarel.obvarel.ui.securities

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.vo.Resource
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import data.repository.AssetRepository
import data.repository.SecuritiesRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.model2.AssetSchema
import app.model2.BankItemList
import app.model2.AssetPageDetail
import app.model2.SecuritiesHolding
import app.model2.SecuritiesHoldingDetail
import app.model2.SecuritiesHoldingStatisticDetail
import app.model2.SecuritiesTransactionDetail
import app.model2.SecuritiesTransactionStatisticDetail
import app.model2.TransactionSchema
import tw.com.obvarel.obvarel.ui.base.BaseViewModel
import tw.com.obvarel.obvarel.ui.main.HideLoading
import tw.com.obvarel.obvarel.ui.main.ShowLoading
import tw.com.obvarel.obvarel.util.ErrorMessages
import tw.com.obvarel.obvarel.util.Event

class SecuritiesAssetDetailViewModel(
    private val securitiesRepository: SecuritiesRepository,
    private val assetRepository: AssetRepository
) : BaseViewModel() {

    /**
     * Read when holdings and transactions are mapped; if it is still null, holdings get asset type
     * 15 and transactions get an empty title, so setAsset should run before those loads.
     */
    private var asset: AssetSchema? = null
    /**
     * Kept only through its getter and setter; no load method reads or clears it.
     */
    private var currentHoldingVO: HoldingState.HoldingItem? = null
    private var currentTransaction: TransactionItem? = null

    /**
     * Replaced on each successful loadHoldings and used as the only source for filter items, so
     * filter items stay empty until holdings have loaded.
     */
    private var holdingList: List<SecuritiesHolding> = emptyList()

    /**
     * Default time range and selected symbol ids of the transaction filter per trade type.
     */
    private var defaultFilter: MutableMap<Int, Triple<Long, Long, Set<Int>>> = mutableMapOf()

    private val _assetDetail = MutableLiveData<Resource<AssetPageDetail>>()
    val assetDetail: LiveData<Resource<AssetPageDetail>> = _assetDetail

    private val _holdingStatistic = MutableLiveData<Resource<Map<Int, SecuritiesStatistic>>>()
    val holdingStatistic: LiveData<Resource<Map<Int, SecuritiesStatistic>>> = _holdingStatistic

    private val _totalRealizedValues = MutableLiveData<Resource<Map<Int, BigDecimal>>>()
    val totalRealizedValues: LiveData<Resource<Map<Int, BigDecimal>>> = _totalRealizedValues

    private val _holdingItems = MutableLiveData<Resource<Map<Int, List<HoldingState>>>>()
    val holdingItems: LiveData<Resource<Map<Int, List<HoldingState>>>> = _holdingItems

    private val _tradeTypeTitles = MutableLiveData<List<String>>()
    val tradeTypeTitles: LiveData<List<String>> = _tradeTypeTitles

    private val _transactionItems = MutableLiveData<Resource<Map<Int, List<TransactionItem>>>>()
    val transactionItems: LiveData<Resource<Map<Int, List<TransactionItem>>>> = _transactionItems

    private val _filterItemVOList = MutableLiveData<List<FilterItem>?>()
    val filterItemVOList: LiveData<List<FilterItem>?> = _filterItemVOList

    private val _transactionFilter = MutableLiveData<Map<Int, Triple<Long, Long, Set<Int>>>>()
    val transactionFilter: LiveData<Map<Int, Triple<Long, Long, Set<Int>>>> = _transactionFilter

    private val _filterKeys = MutableLiveData<Event<Set<Int>>>()
    val filterKeys: LiveData<Event<Set<Int>>> = _filterKeys

    private var tradeTypes: List<Int> = emptyList()

    /**
     * One page per trade type, plus an extra leading page when there are several; stays 1 until
     * holdings load.
     */
    private var tradeTypePageCount: Int = 1

    /**
     * Keyed by trade type, or -1 for the call without one; each loadStatistic adds or replaces one
     * entry and posts the whole map.
     */
    private val securitiesStatistics: MutableMap<Int, SecuritiesStatistic> = mutableMapOf()

    /**
     * Holds the total realized value per trade type key (-1 for all) from the latest successful
     * loadTransactions for that key.
     */
    private val tempTotalRealizedValues: MutableMap<Int, BigDecimal> = mutableMapOf()

    /**
     * Holds the latest transaction list per trade type key, so loading one tab leaves the lists of
     * other tabs in place.
     */
    private val tempTransactionItems: MutableMap<Int, List<TransactionItem>> = mutableMapOf()

    fun loadAssetDetail(assetId: Int) {
        // doOnSubscribe and doFinally sit above subscribeOn, so the loading hooks may run on the
        // io thread, which is why they use postValue; doFinally hides loading on success, error or
        // dispose.
        assetRepository.getAssetSettingsDetail(assetId)
            .doOnSubscribe { postLoadingState() }
            .doFinally { postIdleState() }
            .subscribeOn(Schedulers.io())
            .flatMap { unwrapResponse(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { throwable: Throwable ->
                    _assetDetail.value = Resource.Error(message = ErrorMessages.getErrorMessage(throwable))
                },
                onSuccess = { detail: AssetPageDetail ->
                    _assetDetail.value = Resource.Success(data = detail)
                }
            )
            .addTo(disposable)
    }

    fun loadStatistic(assetId: Int, tradeType: Int? = null) {
        // No loading state is posted here; a failure sets Error for the whole statistic LiveData,
        // while the map keeps entries from earlier calls.
        securitiesRepository.getSecuritiesHoldingStatistic(assetId, tradeType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { throwable: Throwable ->
                    _holdingStatistic.value = Resource.Error(message = ErrorMessages.getErrorMessage(throwable))
                },
                onSuccess = { statistic: SecuritiesHoldingStatisticDetail ->
                    securitiesStatistics[tradeType ?: -1] = SecuritiesStatistic(
                        totalNetValue = statistic.totalNetValue,
                        totalUnrealizedRate = statistic.totalRoi.times(100),
                        totalUnrealizedValue = statistic.totalUnrealizedValue
                    )
                    _holdingStatistic.value = Resource.Success(data = securitiesStatistics)
                }
            )
            .addTo(disposable)
    }

    fun loadHoldings(assetId: Int) {
        // Set on the calling thread before the request, so this must be called from the main
        // thread.
        _holdingItems.value = Resource.Loading()
        // The map block runs on the io thread and writes holdingList, tradeTypes and
        // tradeTypePageCount there; titles are sent with postValue for that reason.
        securitiesRepository.getSecuritiesHoldings(assetId)
            .subscribeOn(Schedulers.io())
            .map { detail: SecuritiesHoldingDetail ->
                holdingList = detail.holdingList

                // Keeps trade types in the order they first appear in the list, one entry per
                // type.
                tradeTypes = detail.holdingList
                    .distinctBy { it.tradeType }
                    .map { it.tradeType }

                // For example, types [1, 3] give 3 pages (an all page plus two), while a single
                // type [2] gives 1 page.
                tradeTypePageCount = if (tradeTypes.size > 1) tradeTypes.size + 1 else 1

                val titles: MutableList<String> = tradeTypes
                    .map { getTradeTypeTitle(it) }
                    .toMutableList()
                // The all tab title is added at the front only when there is more than one type,
                // which keeps it in line with the page count.
                if (tradeTypes.size > 1) titles.add(0, "全部")

                _tradeTypeTitles.postValue(titles)

                val result: MutableMap<Int, List<HoldingState>> = mutableMapOf()
                // groupBy keeps groups in the order of first appearance, and each group becomes
                // the list for that trade type key.
                detail.holdingList
                    .groupBy { it.tradeType }
                    .forEach { (key: Int, value: List<SecuritiesHolding>) ->
                        val listItems: MutableList<HoldingState> = mutableListOf(HoldingState.Empty)
                        // Every list starts with HoldingState.Empty, so a trade type whose
                        // holdings all have zero volume still maps to a one-item list.
                        listItems.addAll(
                            value
                                // Filter out the zero volume item
                                .filter { it.volume.compareTo(BigDecimal.ZERO) != 0 }
                                .map { holding ->
                                    HoldingState.HoldingItem(
                                        name = holding.name,
                                        code = holding.symbol,
                                        assetTypeId = asset?.assetTypeId ?: 15,
                                        netValue = holding.twdNetValue,
                                        twdUnrealizedValue = holding.twdUnrealizedValue,
                                        roi = holding.roi.times(100),
                                        twCurrentPrice = holding.twdCurrentPrice,
                                        currentPrice = holding.currentPrice,
                                        twMeanStrikePrice = holding.twdMeanStrikePrice,
                                        meanStrikePrice = holding.meanStrikePrice,
                                        volume = holding.volume,
                                        cost = holding.cost,
                                        twCost = holding.twdCost,
                                        currency = holding.currency,
                                        tradeType = holding.tradeType
                                    )
                                }
                        )
                        // Keys here are raw trade types; -1 is used only in the empty case below.
                        result[key] = listItems
                    }

                if (detail.holdingList.isEmpty()) {
                    // With no holdings at all, no trade type key exists, so a single Empty entry
                    // under -1 gives the screen something to show.
                    result[-1] = mutableListOf(HoldingState.Empty)
                }

                result
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { throwable: Throwable ->
                    _holdingItems.value = Resource.Error(message = ErrorMessages.getErrorMessage(throwable))
                },
                onSuccess = { data: MutableMap<Int, List<HoldingState>> ->
                    _holdingItems.value = Resource.Success(data = data)
                }
            )
            .addTo(disposable)
    }

    /**
     * from and to are epoch milliseconds; the repository calls get them in seconds after
     * div(1000), e.g. 1700000000123 becomes 1700000000.
     */
    fun loadTransactions(assetId: Int, tradeType: Int? = null, from: Long? = null, to: Long? = null, filter: Set<Int>? = null) {
        val now = System.currentTimeMillis()
        // Without a start time the last 90 days are loaded
        val startTime: Long = if (from == null) now.minus(7776000000L) else from
        val endTime: Long = if (to == null) now else to
        val query: String? = filter?.joinToString(",")

        // zip emits only when both requests succeed; if either fails, only the transaction
        // LiveData gets the error and the realized totals keep their previous value.
        Single.zip(
            securitiesRepository.getSecuritiesTransactions(assetId, tradeType, startTime.div(1000), endTime.div(1000), query),
            securitiesRepository.getSecuritiesTransactionStatistic(assetId, tradeType, startTime.div(1000), endTime.div(1000), query)
        ) { detail: SecuritiesTransactionDetail, statistic: SecuritiesTransactionStatisticDetail ->
            val list: MutableList<TransactionItem> = mutableListOf()
            // Transactions are grouped by a month label built from txTime, which is in seconds and
            // becomes milliseconds by multiplying by 1000; groupBy keeps months in the order the
            // API returns them.
            detail.transactionList
                .groupBy { SimpleDateFormat("yyyy年M月", Locale.US).format(Date(it.txTime * 1000L)) }
                .forEach { (month: String, txs: List<TransactionSchema>) ->
                    val items: List<TransactionItem> = txs.map { item: TransactionSchema ->
                        val accountType: Int? = asset?.assetTypeId
                        val title: String
                        // The label depends on the asset type. Type 15 uses the detailed label
                        // table, types 11 and 16 use a plain buy or sell label, and any other type
                        // or a null asset gives an empty title.
                        when (accountType) {
                            15 -> title = getTransactionLabel(item.isBuy == 1, item.tradeType)
                            11, 16 -> title = if (item.isBuy == 1) "買進" else "賣出"
                            else -> title = ""
                        }
                        TransactionItem(
                            groupName = month,
                            date = item.txTime * 1000L,
                            name = item.name,
                            code = item.symbol,
                            assetTypeId = asset?.assetTypeId ?: 15,
                            strikeValue = item.strikeValue,
                            strikePrice = item.strikePrice,
                            twStrikeValue = item.twdStrikeValue,
                            twStrikePrice = item.twdStrikePrice,
                            securitiesTradeType = item.tradeType,
                            transactionTradeType = title,
                            type = getHoldingTypeLabel(item.type),
                            isBuy = item.isBuy,
                            volume = item.volume,
                            roi = item.roi,
                            currency = item.currency,
                            realizedValue = item.realizedValue
                        )
                    }
                    list.addAll(items)
                }
            // Written inside the zip function, before the switch to the main thread; the returned
            // Pair holds the shared maps themselves, so the published data includes the entries
            // stored for other trade types.
            tempTransactionItems[tradeType ?: -1] = list
            tempTotalRealizedValues[tradeType ?: -1] = statistic.totalRealizedValue
            Pair(tempTransactionItems, tempTotalRealizedValues)
        }.observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { throwable: Throwable ->
                    _transactionItems.value = Resource.Error(message = ErrorMessages.getErrorMessage(throwable))
                },
                onSuccess = { pair: Pair<MutableMap<Int, List<TransactionItem>>, MutableMap<Int, BigDecimal>> ->
                    _transactionItems.value = Resource.Success(data = pair.first)
                    _totalRealizedValues.value = Resource.Success(data = pair.second)
                    defaultFilter[tradeType ?: -1] = Triple(startTime, endTime, filter ?: emptySet())
                    _transactionFilter.value = defaultFilter
                }
            )
            .addTo(disposable)
    }

    private fun unwrapResponse(response: BankItemList): Single<AssetPageDetail> {
        // A failed response becomes an ApiException carrying the response code and message, which
        // reaches onError in loadAssetDetail and is turned into text by ErrorMessages.
        return if (response.isSuccess) {
            Single.just(response.data)
        } else {
            Single.error(ApiException(Status(response.code, response.message)))
        }
    }

    private fun postLoadingState() {
        loadStatus.postValue(ShowLoading)
    }

    private fun postIdleState() {
        loadStatus.postValue(HideLoading)
    }

    fun getAsset(): AssetSchema? {
        return asset
    }

    fun setAsset(asset: AssetSchema?) {
        this.asset = asset
    }

    fun getCurrentHoldingVO(): HoldingState.HoldingItem? {
        return currentHoldingVO
    }

    fun setCurrentHoldingVO(vo: HoldingState.HoldingItem?) {
        currentHoldingVO = vo
    }

    fun getCurrentTransaction(): TransactionItem? {
        return currentTransaction
    }

    fun setCurrentTransaction(vo: TransactionItem?) {
        currentTransaction = vo
    }

    fun getTradeTypePageCountValue(): Int {
        return tradeTypePageCount
    }

    fun setTradeTypePageCount(count: Int) {
        tradeTypePageCount = count
    }

    fun getTradeTypeList(): List<Int> {
        return tradeTypes
    }

    fun setTradeTypes(types: List<Int>) {
        tradeTypes = types
    }

    /**
     * Filters the filter items by a search text that matches name or symbol.
     */
    fun filterHoldingsByText(searchText: String) {
        // Each call starts again from all holdings, so searches do not build on each other; an
        // empty search text matches every item, because contains("") is true.
        _filterItemVOList.value =
            buildFilterItems().filter { vo ->
                vo.name.contains(searchText, ignoreCase = true) || vo.symbol.contains(searchText, ignoreCase = true)
            }
    }

    /**
     * One item per symbolID, taken from its first holding; isSelected is true only when the
     * current filter key set holds that id.
     */
    private fun buildFilterItems(): List<FilterItem> {
        return holdingList
            .distinctBy { it.symbolID }
            .map { holding: SecuritiesHolding ->
                FilterItem(
                    name = holding.name,
                    symbol = holding.symbol,
                    symbolId = holding.symbolID,
                    isSelected = filterKeys.value?.peekContent() != null && filterKeys.value?.peekContent()!!.contains(holding.symbolID)
                )
            }
    }

    fun toggleFilterKey(key: Int) {
        // The new set is a copy, so the set inside the previous Event stays unchanged. For
        // example, keys {3, 5} and key 5 give {3}, key 7 gives {3, 5, 7}, and with no event yet
        // key 7 gives {7}.
        _filterKeys.value =
            filterKeys.value?.peekContent()?.let { currentKeys: Set<Int> ->
                val newKeys = mutableSetOf<Int>()
                newKeys.addAll(currentKeys)
                if (newKeys.contains(key)) newKeys.remove(key) else newKeys.add(key)
                Event<Set<Int>>(newKeys)
            } ?: Event(setOf(key))
        // Only the list already shown is updated, so the text filter it carries is kept; if no
        // list has been built yet, it stays null.
        _filterItemVOList.value =
            _filterItemVOList.value?.map { vo: FilterItem ->
                val selected = filterKeys.value?.peekContent() != null && filterKeys.value?.peekContent()!!.contains(vo.symbolId)
                vo.copy(isSelected = selected)
            }
    }

    fun applyDefaultFilter(accountId: Int) {
        // The argument is used as a key into defaultFilter, which loadTransactions fills by trade
        // type or -1; a key that has not loaded restores an empty selection.
        _filterKeys.value = Event(defaultFilter[accountId]?.third ?: emptySet<Int>())
        // Rebuilding from holdingList drops any text search that was applied before.
        _filterItemVOList.value = buildFilterItems()
    }

    fun resetFilter() {
        // Clears the selection and shows every filter item again, with none selected.
        _filterKeys.value = Event(emptySet<Int>())
        _filterItemVOList.value = buildFilterItems()
    }

    private fun getTransactionLabel(isBuy: Boolean, tradeType: Int): String {
        // A label is returned only when the buy flag matches the direction the type expects; for
        // example, isBuy false with type 1 falls through to an empty string.
        return when {
            isBuy && tradeType == 1 -> "單筆申購"
            !isBuy && tradeType == 2 -> "贖回交易"
            isBuy && tradeType == 3 -> "轉換入"
            !isBuy && tradeType == 4 -> "轉換出"
            isBuy && tradeType == 5 -> "轉申購"
            !isBuy && tradeType == 6 -> "轉贖回"
            isBuy && tradeType == 7 -> "定期定額"
            isBuy && tradeType == 8 -> "收益分配"
            isBuy && tradeType == 9 -> "合併轉入"
            !isBuy && tradeType == 10 -> "合併轉出"
            !isBuy && tradeType == 11 -> "清算"
            isBuy && tradeType == 12 -> "轉讓入"
            !isBuy && tradeType == 13 -> "轉讓出"
            else -> ""
        }
    }

    private fun getHoldingTypeLabel(type: Int): String {
        // Types 1 to 8 have labels; any other value gives an empty string.
        return when (type) {
            1 -> "股票型"
            2 -> "貨幣型"
            3 -> "債券型"
            4 -> "平衡型"
            5 -> "多重資產型"
            6 -> "組合型"
            7 -> "保本型"
            8 -> "其他"
            else -> ""
        }
    }

    fun getTradeTypeTitle(tradeType: Int): String {
        // Used for the tab titles in loadHoldings; trade types other than 1 to 3 give an empty
        // title.
        return when (tradeType) {
            1 -> "現股"
            2 -> "融資"
            3 -> "融券"
            else -> ""
        }
    }
}
