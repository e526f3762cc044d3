/*
 * Drives a trend chart that shows income, expense and net value over a six-month window of
 * transactions. loadEdgeTransaction runs first: it fetches the first and last transaction times
 * and places the window on the six months ending at the last one. shiftRange then moves the
 * window. loadTransactions fetches a window once and buckets its transactions, bank maps, category
 * maps and amount totals into caches keyed by month end. updateChart and filterMonthlyTransactions
 * read only those caches. The cache-building step runs on the main thread, the same thread as the
 * readers.
 */
package tw.com.obvarel.obvarel.ui.main.trend

import androidx.core.content.ContextCompat
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.shopify.livedataktx.MutableLiveDataKtx
import app.extensions.AppUtils.showAppToast
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs
import app.model2.BankSchema
import app.model2.Category
import app.model2.SimpleTransactionSchema
import app.model2.TransactionTimeRange
import data.repository.TransactionRepository
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.application.BasicApplication
import tw.com.obvarel.obvarel.ui.base.BaseViewModel
import tw.com.obvarel.obvarel.ui.main.Completed
import tw.com.obvarel.obvarel.ui.main.Loading
import tw.com.obvarel.obvarel.util.DateUtil
import tw.com.obvarel.obvarel.util.ErrorMessages
import tw.com.obvarel.obvarel.util.PrefUtil
import tw.com.obvarel.obvarel.util.NumberFormatter
import app.vo.TransactionVO

/**
 * Keeps the window bounds, the per-month caches and the LiveData the screen observes; chartType 0
 * means stacked income/expense bars plus a net line, 1 income only, 2 expense only.
 */
class TrendViewModel(
    private val transactionRepository: TransactionRepository,
    private val prefUtil: PrefUtil
) : BaseViewModel() {
    /**
     * Resolved on first use from the sort preference; the same string goes to both repository
     * calls, so totals and edges use one time field.
     */
    private val timeType: String by lazy {
        if (prefUtil.getTransactionSort() == 0) "itime" else "ptime"
    }

    /**
     * Window bounds in millis; both hold the current time until loadEdgeTransaction sets them to a
     * month start and a month end five months apart.
     */
    private val startRangeCalendar: Calendar = Calendar.getInstance()
    private val endRangeCalendar: Calendar = Calendar.getInstance()
    /**
     * Edge times are in seconds and either may be null; null edges mean there is nothing to chart.
     */
    private val edgeTransaction = MutableLiveDataKtx<TransactionTimeRange>()

    /**
     * All four caches share one key: the month-end millis of a transaction's time, which chart
     * building and filtering recompute the same way.
     */
    private val cacheBankMap = mutableMapOf<Long, Map<Int, BankSchema>>()
    private val cacheCategoryMap = mutableMapOf<Long, Map<Int, Category>>()
    private val cacheTransactionMap = mutableMapOf<Long, MutableList<SimpleTransactionSchema>>()
    /**
     * Per month, "INCOME" sums positive amounts and "EXPEND" sums zero or negative ones, so EXPEND
     * is never above zero.
     */
    private val cacheAmountMap = mutableMapOf<Long, MutableMap<String, BigDecimal>>()

    val buttonEnable = MutableLiveDataKtx<Map<String, Boolean>>()
    val combinedData = MutableLiveDataKtx<CombinedData>()
    /**
     * Colors are read once from the application context; the highlight colors apply only when a
     * single series is shown.
     */
    private val incomeColor = ContextCompat.getColor(
        BasicApplication.getAppContext(),
        R.color.income_30
    )
    private val expendColor = ContextCompat.getColor(
        BasicApplication.getAppContext(),
        R.color.expense_30
    )
    private val highLightIncomeColor = ContextCompat.getColor(
        BasicApplication.getAppContext(),
        R.color.income_chart
    )
    private val highLightExpendColor = ContextCompat.getColor(
        BasicApplication.getAppContext(),
        R.color.expense_chart
    )
    private val lineColor = ContextCompat.getColor(
        BasicApplication.getAppContext(),
        R.color.net_worth
    )
    /**
     * Filled by filterMonthlyTransactions for the tapped bar.
     */
    val monthlyTransactions = MutableLiveDataKtx<List<TransactionVO>>()

    /**
     * LEFT is enabled while the window starts after the first transaction, and RIGHT while it ends
     * before the last; edge seconds are scaled by 1000 first. With no edge data, both are false.
     */
    private fun updateButtonEnable() {
        val edgeBean = edgeTransaction.value
        buttonEnable.value = mapOf(
            Pair(
                "LEFT",
                edgeBean?.firstTime?.let { startRangeCalendar.timeInMillis > it * 1000L } ?: false
            ),
            Pair(
                "RIGHT",
                edgeBean?.lastTime?.let { endRangeCalendar.timeInMillis < it * 1000L } ?: false
            )
        )
    }

    private fun buildBarData(chartType: Int): BarData? {
        val incomeEntries = mutableListOf<BarEntry>()
        val expendEntries = mutableListOf<BarEntry>()
        // monthIndex 5 maps to x 0, the oldest month (end minus five months), and monthIndex 0
        // maps to x 5, the window's last month, so bars run left to right in time.
        for (monthIndex in 5 downTo 0) {
            val monthEndCalendar = Calendar.getInstance().apply {
                timeInMillis = endRangeCalendar.timeInMillis
                add(Calendar.MONTH, -monthIndex)
            }
            val endTime = DateUtil.monthEndMillis(monthEndCalendar)
            val xValue = 5f - monthIndex

            // A month with no cached totals yields a zero-height bar.
            val income = cacheAmountMap[endTime]?.get("INCOME")?.toFloat() ?: 0f
            incomeEntries.add(BarEntry(xValue, income))

            val expend = cacheAmountMap[endTime]?.get("EXPEND")?.toFloat() ?: 0f
            // In the stacked view, expense stays negative so it draws opposite income; the
            // single-series views flip it positive.
            val adjustedExpend = when (chartType) {
                0 -> expend
                else -> abs(expend)
            }
            expendEntries.add(BarEntry(xValue, adjustedExpend))
        }

        // An unknown chartType returns null, which leaves the combined chart without bars.
        return when (chartType) {
            0 -> { //雙層長條圖
                val barData = BarData()
                barData.addDataSet(BarDataSet(incomeEntries, "收入").apply {
                    setColor(incomeColor)
                    setDrawValues(false)
                })
                barData.addDataSet(BarDataSet(expendEntries, "支出").apply {
                    setColor(expendColor)
                    setDrawValues(false)
                })
                barData.setBarWidth(0.7f)
                // Tapping is handled only in the single-series modes, which set a full-alpha
                // highlight color.
                barData.setHighlightEnabled(false)
                barData
            }
            1 -> { //收入
                val barData = BarData()
                barData.addDataSet(BarDataSet(incomeEntries, "收入").apply {
                    setColor(incomeColor)
                    setHighLightColor(highLightIncomeColor)
                    setHighLightAlpha(255)
                    setDrawValues(false)
                })
                barData.setBarWidth(0.7f)
                barData
            }
            2 -> { //支出
                val barData = BarData()
                barData.addDataSet(BarDataSet(expendEntries, "支出").apply {
                    setColor(expendColor)
                    setHighLightColor(highLightExpendColor)
                    setHighLightAlpha(255)
                    setDrawValues(false)
                })
                barData.setBarWidth(0.7f)
                barData
            }
            else -> null
        }
    }

    /**
     * Net value per month is income plus expend, since expend is already negative. For example,
     * 5000 income and -3000 expend gives 2000.
     */
    private fun buildLineData(): LineData? {
        val netWorthEntries = mutableListOf<Entry>()
        for (monthIndex in 5 downTo 0) {
            val monthEndCalendar = Calendar.getInstance().apply {
                timeInMillis = endRangeCalendar.timeInMillis
                add(Calendar.MONTH, -monthIndex)
            }
            val endTime = DateUtil.monthEndMillis(monthEndCalendar)
            val xValue = 5f - monthIndex

            val income = cacheAmountMap[endTime]?.get("INCOME")?.toFloat() ?: 0f
            val expend = cacheAmountMap[endTime]?.get("EXPEND")?.toFloat() ?: 0f
            netWorthEntries.add(Entry(xValue, income + expend))
        }

        val lineData = LineData()
        lineData.addDataSet(LineDataSet(netWorthEntries, "淨值").apply {
            setColor(lineColor)
            setCircleColor(lineColor)
            setDrawValues(false)
        })

        return if (lineData.dataSetCount == 0) {
            null
        } else {
            lineData
        }
    }

    /**
     * A positive shift moves to the six months after the current end, a negative one to the six
     * months before the start, and zero keeps the window. For example, January–June shifted
     * forward becomes July–December.
     */
    fun shiftRange(shift: Int, chartType: Int) {
        if (shift > 0) {
            // Start is moved first because the new end is derived from it; in the backward branch
            // the end moves first for the same reason.
            startRangeCalendar.timeInMillis = Calendar.getInstance().apply {
                timeInMillis = endRangeCalendar.timeInMillis
                add(Calendar.MONTH, 1)
            }.let { DateUtil.monthStartMillis(it) }
            endRangeCalendar.timeInMillis = Calendar.getInstance().apply {
                timeInMillis = startRangeCalendar.timeInMillis
                add(Calendar.MONTH, 5)
            }.let { DateUtil.monthEndMillis(it) }
        } else if (shift < 0) {
            endRangeCalendar.timeInMillis = Calendar.getInstance().apply {
                timeInMillis = startRangeCalendar.timeInMillis
                add(Calendar.MONTH, -1)
            }.let { DateUtil.monthEndMillis(it) }
            startRangeCalendar.timeInMillis = Calendar.getInstance().apply {
                timeInMillis = endRangeCalendar.timeInMillis
                add(Calendar.MONTH, -5)
            }.let { DateUtil.monthStartMillis(it) }
        }
        // Buttons are refreshed before loading so they reflect the new window even while the fetch
        // runs.
        updateButtonEnable()
        loadTransactions(chartType)
    }

    fun updateChart(chartType: Int) {
        // With no edge times there are no transactions, so the chart is cleared rather than drawn
        // from empty caches.
        if (edgeTransaction.value?.lastTime == null ||
            edgeTransaction.value?.firstTime == null
        ) {
            combinedData.value = null
            return
        }
        combinedData.value = CombinedData().apply {
            // The net line is only added in the stacked view, drawing over both bar series.
            if (chartType == 0) setData(buildLineData())
            setData(buildBarData(chartType))
        }
    }

    /**
     * The offset counts months from the window start, matching the chart's x values; a January
     * start with offset 2 gives March.
     */
    fun formatMonthTitle(monthOffset: Int): String {
        val calendar = Calendar.getInstance().apply {
            timeInMillis = startRangeCalendar.timeInMillis
            add(Calendar.MONTH, monthOffset)
        }
        return SimpleDateFormat("yyyy.M月", Locale.US).format(calendar.time)
    }

    /**
     * xIndex is the bar's x value, so start plus xIndex months finds the same month-end key the
     * bar used.
     */
    fun filterMonthlyTransactions(xIndex: Int, chartType: Int) {
        val calendar = Calendar.getInstance().apply {
            timeInMillis = startRangeCalendar.timeInMillis
            add(Calendar.MONTH, xIndex)
        }
        val endTime = DateUtil.monthEndMillis(calendar)
        // Unlike the totals, this filter keeps transaction type 3; mode 1 keeps positive amounts
        // and every other mode keeps zero or negative ones.
        val values = cacheTransactionMap[endTime]?.filter { transaction ->
            when (chartType) {
                0 -> true
                1 -> transaction.twdAmount > BigDecimal.ZERO
                else -> transaction.twdAmount <= BigDecimal.ZERO
            }
        }
        monthlyTransactions.value = mutableListOf<TransactionVO>().apply {
            // getValue cannot fail here: any month with cached transactions also got its bank and
            // category maps in the same loop. The empty marker list for a window end adds no rows.
            values?.forEach { schema ->
                add(
                    TransactionVO(
                        bank = cacheBankMap.getValue(endTime)[schema.bankId],
                        category = cacheCategoryMap.getValue(endTime)[schema.categoryId],
                        transaction = schema
                    )
                )
            }
        }
    }

    /**
     * Runs before any window exists; on success it sets edges, derives the window and calls
     * shiftRange(0, 0), which loads with the stacked view.
     */
    fun loadEdgeTransaction() {
        transactionRepository.getTimeSummary(timeType)
            .doOnSubscribe { loadStatus.postValue(Loading) }
            .doOnTerminate { loadStatus.postValue(Completed) }
            .subscribeOn(Schedulers.io())
            .flatMap { baseResponse ->
                if (!baseResponse.isSuccess) {
                    // Throwing inside flatMap turns a non-success response into onError, which
                    // shows a toast.
                    throw ApiException(Status(baseResponse.code, baseResponse.message))
                }
                Single.just(baseResponse.data)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { throwable ->
                    showAppToast(ErrorMessages.getErrorMessage(throwable))
                },
                onSuccess = { schemaDto ->
                    edgeTransaction.value = (schemaDto.edgeBean)
                    schemaDto.edgeBean.let { edgeBean ->
                        if (edgeBean.firstTime != null &&
                            edgeBean.lastTime != null
                        ) {
                            // End becomes the month end of the last transaction, and start goes
                            // five months earlier, giving six months in all.
                            endRangeCalendar.timeInMillis = Calendar.getInstance().apply {
                                timeInMillis = edgeBean.lastTime!! * 1000L
                            }.let { DateUtil.monthEndMillis(it) }
                            startRangeCalendar.timeInMillis = Calendar.getInstance().apply {
                                timeInMillis = endRangeCalendar.timeInMillis
                                add(Calendar.MONTH, -5)
                            }.let { DateUtil.monthStartMillis(it) }
                            shiftRange(0, 0)
                        } else updateChart(0)
                    }
                }
            )
    }

    fun formatMonthShort(monthOffset: Int): String {
        val calendar = Calendar.getInstance().apply {
            timeInMillis = startRangeCalendar.timeInMillis
            add(Calendar.MONTH, monthOffset)
        }
        return SimpleDateFormat("M月", Locale.TAIWAN).format(calendar.time)
    }

    /**
     * Clears every cache so the current window is fetched again; the window bounds are left as
     * they are.
     */
    fun reload(chartType: Int) {
        cacheBankMap.clear()
        cacheCategoryMap.clear()
        cacheTransactionMap.clear()
        cacheAmountMap.clear()
        loadTransactions(chartType)
    }

    private fun loadTransactions(chartType: Int) {
        // The cache check looks only at the window's last month. After a fetch that month always
        // has an entry, even an empty one, so the window is not fetched again.
        val windowEndTime = endRangeCalendar.timeInMillis
        // The request sends the bounds as seconds cast to Int.
        if (!cacheTransactionMap.containsKey(endRangeCalendar.timeInMillis)) {
            transactionRepository.getStatistics(
                (startRangeCalendar.timeInMillis / 1000).toInt(),
                (endRangeCalendar.timeInMillis / 1000).toInt(),
                timeType,
                null,
                null
            )
                .doOnSubscribe { loadStatus.postValue(Loading) }
                .doOnTerminate { loadStatus.postValue(Completed) }
                .subscribeOn(Schedulers.io())
                .flatMap { baseResponse ->
                    if (!baseResponse.isSuccess) {
                        throw ApiException(Status(baseResponse.code, baseResponse.message))
                    }
                    Single.just(baseResponse.data)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { schemaDto ->
                    val bankMap = schemaDto.accounts.map { it.id to it }.toMap()
                    val categoryMap = schemaDto.categories.map { it.id to it }.toMap()

                    schemaDto.transactions.forEach { schema ->
                        val monthEndCalendar = Calendar.getInstance().apply {
                            timeInMillis = schema.time * 1000L
                        }
                        // Each transaction is bucketed by the month end of its own time, not by
                        // the window it was fetched for.
                        val monthEndTime = DateUtil.monthEndMillis(monthEndCalendar)

                        cacheBankMap[monthEndTime] = bankMap
                        cacheCategoryMap[monthEndTime] = categoryMap

                        val transactions = cacheTransactionMap[monthEndTime]
                        if (transactions == null) {
                            cacheTransactionMap[monthEndTime] = mutableListOf(schema)
                        } else {
                            transactions.add(schema)
                            cacheTransactionMap[monthEndTime] = transactions
                        }

                        // transaction type 3 is left out of the income / expense totals
                        if (schema.transactionType != 3) {
                            // Amounts are split by sign; a zero amount counts as expense, matching
                            // the filter's `<=` rule.
                            if (schema.twdAmount > BigDecimal.ZERO) {
                                // A missing month map is created holding just this amount; an
                                // existing one has the amount added to its running sum through
                                // NumberFormatter.add.
                                cacheAmountMap[monthEndTime] = cacheAmountMap[monthEndTime]?.apply {
                                    if (containsKey("INCOME")) {
                                        this["INCOME"] =
                                            NumberFormatter.add(schema.twdAmount, this["INCOME"] ?: BigDecimal.ZERO)
                                    } else {
                                        this["INCOME"] = schema.twdAmount
                                    }
                                } ?: mutableMapOf("INCOME" to schema.twdAmount)
                            } else {
                                cacheAmountMap[monthEndTime] = cacheAmountMap[monthEndTime]?.apply {
                                    if (containsKey("EXPEND")) {
                                        this["EXPEND"] =
                                            NumberFormatter.add(schema.twdAmount, this["EXPEND"] ?: BigDecimal.ZERO)
                                    } else {
                                        this["EXPEND"] = schema.twdAmount
                                    }
                                } ?: mutableMapOf("EXPEND" to schema.twdAmount)
                            }
                        }
                    }
                    // windowEndTime was captured when the call was made, so the marker lands on
                    // the requested window even if the range shifted before the response arrived.
                    cacheTransactionMap.getOrPut(windowEndTime) { mutableListOf() }
                    Single.just(schemaDto)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { throwable ->
                        throwable.printStackTrace()
                        showAppToast(ErrorMessages.getErrorMessage(throwable))
                    },
                    onSuccess = {
                        updateChart(chartType)
                    }
                )
        } else updateChart(chartType)
    }
}
