/*
 * Drives the home screen and its asset views by turning repository calls into LiveData that the UI
 * observes. Each load method zips two RxJava Singles on the io scheduler, builds display rows off
 * the main thread, and posts Loading, then Success or Error, on the main thread. Every
 * subscription is added to the base class's shared composite. loadDashboard assembles the
 * dashboard rows and then splices in an optional banner. syncBankData starts a bank and invoice
 * sync, marks a sync as required and starts a two-minute timer; when the timer fires it clears
 * that mark and reloads the dashboard. Per-type expand state for asset rows is kept in a map that
 * survives reloads.
 */
package tw.com.obvarel.obvarel.ui.main.home

import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.shopify.livedataktx.MutableLiveDataKtx
import app.extensions.AppUtils.showAppToast
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import app.model2.AccountItem
import app.model2.AssetSchema
import app.model2.Banner
import app.model2.DashboardDetail
import app.model2.DashboardInstallmentBean
import app.model2.SyncInfo
import data.repository.AssetRepository
import data.repository.NormalRepository
import data.repository.RecommendationRepository
import data.repository.InvoiceRepository
import tw.com.obvarel.obvarel.ui.asset.AssetState
import tw.com.obvarel.obvarel.ui.asset.AssetsChartVO
import tw.com.obvarel.obvarel.ui.asset.AssetsTypeGroupVO
import tw.com.obvarel.obvarel.ui.asset.EmptyAssetState
import tw.com.obvarel.obvarel.ui.base.BaseViewModel
import tw.com.obvarel.obvarel.util.AppUtil
import tw.com.obvarel.obvarel.util.DateUtil
import tw.com.obvarel.obvarel.util.ErrorMessages
import tw.com.obvarel.obvarel.util.PrefUtil
import app.vo.Resource

class HomeViewModel(
    private val normalRepository: NormalRepository,
    private val invoiceRepository: InvoiceRepository,
    private val assetRepository: AssetRepository,
    private val recommendationRepository: RecommendationRepository,
    private val prefUtil: PrefUtil,
) : BaseViewModel() {

    /** Home >> sync status message. */
    private val _syncStatic = MutableLiveDataKtx<String>()
    val syncStatic: MutableLiveDataKtx<String> get() = _syncStatic

    /**
     * Plain list, not LiveData, so changes are not pushed to observers. Each successful
     * syncBankData empties it and refills it from the sync response.
     */
    private val _syncInfoList = mutableListOf<SyncInfo>()
    val syncInfoList: List<SyncInfo> get() = _syncInfoList

    /** [HomeSummary] - Home list */
    private val _dashboardData = MutableLiveDataKtx<Resource<List<HomeSummary>>>()
    val dashboardData: MutableLiveDataKtx<Resource<List<HomeSummary>>> get() = _dashboardData

    /** AssetState list */
    private val _myAssetVoList = MutableLiveData<Resource<List<AssetState>>>()
    val myAssetVoList: LiveData<Resource<List<AssetState>>> get() = _myAssetVoList

    private val _clickedAssetSchema = MutableLiveData<Resource<AssetSchema>>()
    val clickedAssetSchema: LiveData<Resource<AssetSchema>> get() = _clickedAssetSchema

    /**
     * The public property below points to this same map instance, so writes made through either
     * name are seen by both.
     */
    private var _assetExpendMap: MutableMap<Int, Boolean> = mutableMapOf()

    /** 已折疊的二階清單。 */
    val assetExpendMap: MutableMap<Int, Boolean> = _assetExpendMap

    /**
     * Keyed by the asset type id as a string. It is filled lazily by loadMonthlyAssets and kept
     * for the ViewModel's lifetime, so expand state survives reloads.
     */
    private var itemExpandMap = mutableMapOf<String, Boolean>()

    /**
     * Holds the pending timer so cancelTimer can drop it. It is also added to the shared
     * composite, so it is disposed along with the other subscriptions.
     */
    private var timeDeposit: Disposable? = null

    /** Build the list of home VOs */
    private fun buildHomeVOs(b: AccountItem, vo: DashboardDetail): MutableList<HomeSummary> {
        // Rows are appended in a fixed display order: balance sheet, month balance, bill, then the
        // optional installment chart, budget, investment, expense categories, income categories
        // and invoice. insertBanner later relies on the bill row being present.
        val result = mutableListOf<HomeSummary>()

        // An empty dashboard yields only the divider row, so none of the summary cards are built.
        if (vo.isEmptyData) {
            result.add(HomeDividerVO)
            return result
        } else {
            result.add(
                    HomeNetAssetBalanceSheet(
                            b.balance,
                            b.assetSection.assetBalance,
                            b.liabilitiesSection.liabilitiesBalance,
                            b.assetSection.assetFields,
                            b.liabilitiesSection.liabilitiesField,
                            vo.lastUpdate
                    )
            )
            result.add(
                    HomeMonthBalance(
                            vo.monthTotal,
                            vo.monthExpand,
                            vo.monthIncome,
                            vo.checkRepeat,
                            vo.undeterminedTransferCount,
                            vo.undeterminedCategoryCount,
                            vo.newUndeterminedTransfer,
                            vo.newUndeterminedCategory
                    )
            )
            result.add(HomeBillVO(vo.billSummary.billAmount, vo.billSummary.creditCheckoutAmount))
            if (vo.installmentBean != null) result.add(buildBarChart(vo.installmentBean!!))
            // 如果目前已有預算資料就顯示。 show budget card when data exists.
            if (vo.budgetSummary.message != null || vo.budgetSummary.budgets != null) {
                result.add(HomeBudgetVO(vo.budgetSummary))
            }
            // 如果目前已有投資資料就顯示。 show investment card when data exists.
            if (vo.investmentSummary != null)
                    result.add(
                            HomeInvestmentVO(
                                    vo.investmentSummary!!.totalAmount,
                                    vo.investmentSummary!!.totalUnrealizedValue,
                                    vo.investmentSummary!!.totalUnrealizedRate
                            )
                    )
            // 如果目前已有分類資料就顯示。 show category cards when data exists.
            if (!vo.categorySummary.expandList.isNullOrEmpty()) {
                // The first argument separates the two category cards: 1 for the expense list here
                // and 2 for the income list below.
                result.add(HomeCategoryVO(1, vo.categorySummary.expandList))
            }
            if (!vo.categorySummary.incomeList.isNullOrEmpty()) {
                result.add(HomeCategoryVO(2, vo.categorySummary.incomeList))
            }
            if (vo.invoiceSummary != null) {
                result.add(
                        HomeInvoiceVO(
                                vo.invoiceSummary!!.currentTerm,
                                vo.invoiceSummary!!.currentAmount
                        )
                )
            }
        }

        return result
    }

    /** 建立圖表。 build installment bar chart */
    private fun buildBarChart(installmentBean: DashboardInstallmentBean): HomeInstallmentVO {
        // Each bar's x value is its position in the list and its height is totalAmount. The
        // summary object rides along as the entry's data, so a tapped bar can be traced back to
        // its installment.
        val barEntries = installmentBean.installments.mapIndexedNotNull { i, summary ->
            BarEntry(
                    i.toFloat(),
                    summary.totalAmount.toFloat(),
                    summary
            )
        }

        val data = BarData()
        val dataSet = BarDataSet(barEntries, "bar")
        dataSet.setColor(Color.parseColor("#FFE5E5"))
        dataSet.setHighLightColor(Color.parseColor("#FC5959"))
        dataSet.setDrawValues(false)
        dataSet.setHighLightAlpha(255)
        data.addDataSet(dataSet)

        // Bar width is in x units. Because bars sit one unit apart, a width of 0.75 leaves a 0.25
        // gap between neighbours.
        data.setBarWidth(0.75f)
        return HomeInstallmentVO(data)
    }

    private fun fetchRecommendations() = recommendationRepository.getBanners()

    /** Ad for banners. On error the list is kept as it is. */
    private fun attachBanners(
            mergedList: MutableList<HomeSummary>
    ): Single<MutableList<HomeSummary>> =
            fetchRecommendations()
                    .map { banners -> insertBanner(mergedList, banners) }
                    .onErrorResumeNext { Single.just(mergedList) }

    private fun insertBanner(
            mergedList: MutableList<HomeSummary>,
            banners: List<Banner>
    ): MutableList<HomeSummary> {

        if (!banners.isNullOrEmpty()) {
            // Insert the first banner right after HomeBillVO.
            var indexToInsert = mergedList.indexOfFirst { it is HomeBillVO } + 1
            mergedList.add(
                    indexToInsert,
                    HomeBannerVO(
                            banners[0].title,
                            banners[0].description,
                            banners[0].productId,
                            banners[0].bannerId
                    )
            )
        }
        return mergedList
    }

    // 自動更新首頁狀態列
    private fun startTimer() {
        // Cancelling first means at most one timer is pending, and each successful sync restarts
        // the two-minute wait.
        cancelTimer()
        timeDeposit =
                Single.timer(2, TimeUnit.MINUTES)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { _, _ -> onTimerTick() }
                        .addTo(disposable)
    }

    fun cancelTimer() {
        // Removing the timer from the composite also disposes it, so the pending tick never runs.
        timeDeposit?.let { disposable.remove(it) }
    }

    /** Clears the sync flag and reloads the dashboard when the timer ends. */
    private fun onTimerTick() {
        prefUtil.setRequireSync(false)
        loadDashboard()
    }

    fun loadAssetSchema(typeId: Int) {
        // doOnSubscribe sits below subscribeOn, so the Loading value is set on the caller's
        // thread. setValue therefore requires this method to be called from the main thread.
        assetRepository
                .getAssetSettingsDetail(typeId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { _clickedAssetSchema.setValue(Resource.Loading()) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            _clickedAssetSchema.setValue(Resource.Error(message = ErrorMessages.getErrorMessage(it)))
                        },
                        onSuccess = {
                            _clickedAssetSchema.setValue(Resource.Success(it.data.assetDetail))
                        }
                )
                .addTo(disposable)
    }

    // Loads the six-month asset trend and the current month's positions.
    fun loadMonthlyAssets() {
        // Both bounds are month strings such as "2024/07" for now and "2024/01" for six months
        // earlier. The trend covers that range and the detail covers the current month only.
        val currentTime =
                DateUtil.format(System.currentTimeMillis(), SimpleDateFormat("yyyy/MM", Locale.getDefault()))
        val six = DateUtil.format(DateUtil.monthsAgo(6), SimpleDateFormat("yyyy/MM", Locale.getDefault()))

        Single.zip(
                        assetRepository.getAssetTrend(six, currentTime),
                        assetRepository.getAssetTrendDetail(currentTime)
                ) { trendDetail, detailDetail ->
                    val result = mutableListOf<AssetState>()
                    if (trendDetail.assetsSummaryList.isNotEmpty()) {
                        // The chart totals come from the first summary in the order the repository
                        // returned it, while the series passed to the chart is sorted by order.
                        val summary = trendDetail.assetsSummaryList[0]
                        val amount = summary.balance.assets
                        val debt = summary.balance.liabilities
                        val total = summary.balance.netAssets
                        val p2 = trendDetail.assetsSummaryList.sortedBy { it.order }
                        // Add chart section
                        result.add(
                                AssetsChartVO(
                                        total,
                                        amount,
                                        debt,
                                        p2
                                )
                        )
                    } else {
                        // With no trend data the chart still appears, showing zero totals and a
                        // null series.
                        result.add(AssetsChartVO(BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, null))
                    }

                    // Add each subcategory section
                    detailDetail.positionCategorySummaryList.forEach {
                        // Expansion state is kept per asset type across reloads. Types seen for
                        // the first time start collapsed.
                        val itemIsExpend = itemExpandMap.getOrPut(it.assetTypeId.toString()) { false }
                        // Each group of the category becomes its own AssetsTypeGroup, repeating
                        // the category's sum and expand flag. A category with no groups adds no
                        // rows.
                        for (detail in it.groups) {
                            // Example: a category with group A (entries 100 and 50) and group B
                            // (entry 30) yields two rows. Both carry the category total 180, and
                            // their subtotals are 150 and 30. Sums are taken as Double, converted
                            // from each entry's twBalance.
                            result.add(
                                    AssetsTypeGroupVO(
                                            detail.description,
                                            it.groups.sumOf { g -> g.entries.sumOf { e -> e.twBalance.toDouble() } },
                                            itemIsExpend,
                                            detail.description,
                                            detail.entries.sumOf { e -> e.twBalance.toDouble() },
                                            it.assetTypeId,
                                            detail.entries
                                    )
                            )
                        }
                    }

                    // Show empty state when there is no data
                    if (detailDetail.positionCategorySummaryList.isEmpty()) {
                        // The empty state is added after the chart row, so the chart is shown even
                        // when there are no positions.
                        result.add(EmptyAssetState)
                    }

                    result
                }
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { _myAssetVoList.setValue(Resource.Loading()) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { _myAssetVoList.setValue(Resource.Error(message = ErrorMessages.getErrorMessage(it))) },
                        onSuccess = { _myAssetVoList.setValue(Resource.Success(it)) }
                )
                .addTo(disposable)
    }

    /** Loading the details of the Dashboard Page. */
    fun loadDashboard() {
        // Set synchronously before subscribing, which is why this method also has to be called on
        // the main thread. It runs both from the UI and from onTimerTick, which is already on the
        // main thread.
        _dashboardData.setValue(Resource.Loading())
        // Model: Account balance data + page display data
        Single.zip(
                        normalRepository.getBalanceSheetDetail(),
                        normalRepository.getDashboardDetail(AppUtil.getTimeFieldName(prefUtil))
                ) { b: AccountItem, vo: DashboardDetail ->
                    buildHomeVOs(b, vo)
                }
                .subscribeOn(Schedulers.io())
                .flatMap(this::attachBanners)
                /* Load the ad bar. */
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            _dashboardData.setValue(Resource.Error(message = ErrorMessages.getErrorMessage(it)))
                        },
                        onSuccess = {
                            _dashboardData.setValue(Resource.Success(it))
                        }
                )
                .addTo(disposable) // Control this Disposable by CompositeDisposable
    }

    /**
     * The two syncs run together and succeed only if both succeed. Only the first response's sync
     * info list is read.
     */
    fun syncBankData() {
        Single.zip(
                        normalRepository.getSyncAllDetail(),
                        invoiceRepository.syncInvoice()
                ) { syncAllResponse, response ->
                    Pair(syncAllResponse, response)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            prefUtil.setRequireSync(false)
                            showAppToast(ErrorMessages.getErrorMessage(it))
                        },
                        onSuccess = {
                            prefUtil.setRequireSync(true)
                            _syncStatic.postValue("\u6b63\u5728\u958b\u59cb\u70ba\u60a8\u505a\u9280\u884c\u540c\u6b65")
                            _syncInfoList.clear()
                            _syncInfoList.addAll(it.first.data.syncInfoList)
                            startTimer()
                        }
                )
                .addTo(disposable)
    }
}
