/*
 * Loads investment data through the repository on an IO thread and publishes it to the UI as
 * LiveData. loadInvestmentPage fetches the page and fills in twelve months of history.
 * updateHistoryAndChart then builds a combined line and stacked bar chart on the background
 * thread. Back on the main thread, the summary and the asset list are set, both sorted by typeId.
 * loadHoldAssets flattens one asset type's details into header rows followed by item rows. Both
 * loaders report Loading and Completed through loadStatus, toast any error, and register their
 * subscriptions in disposable.
 */
package tw.com.obvarel.obvarel.ui.investment

import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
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
import app.extensions.showAppToast
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Calendar
import app.model2.AssetWithPercentBean
import app.model2.InvestmentAssetDetail
import app.model2.InvestmentAssetSchema
import app.model2.InvestmentFxAssetDetail
import app.model2.InvestmentHistory
import app.model2.InvestmentSummary
import data.repository.InvestmentRepository
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.application.BasicApplication
import tw.com.obvarel.obvarel.ui.base.BaseViewModel
import tw.com.obvarel.obvarel.ui.main.Completed
import tw.com.obvarel.obvarel.ui.main.Loading
import tw.com.obvarel.obvarel.util.ErrorMessages
import tw.com.obvarel.obvarel.util.NumberFormatter
import app.vo.HoldItem
import app.vo.HoldListItem
import app.vo.InvestmentHeadVO

class InvestmentViewModel(private val repository: InvestmentRepository) : BaseViewModel() {

    /**
     * 投資資產
     */
    private val _holdInvestmentAsset = MutableLiveDataKtx<List<InvestmentAssetSchema>>()
    val holdInvestmentAsset: LiveData<List<InvestmentAssetSchema>> = _holdInvestmentAsset

    private val _summarySchema = MutableLiveDataKtx<InvestmentSummary>()
    val summarySchema: LiveData<InvestmentSummary> = _summarySchema

    /**
     * 歷史資產
     */
    private var _historyData = MutableLiveDataKtx<List<InvestmentHistory>>()
    val historyData = _historyData

    /**
     * 歷史資產圖表
     */
    private val _chartData = MutableLiveDataKtx<CombinedData>()
    val chartData: LiveData<CombinedData> = _chartData

    /**
     * Resolved once from the application context when the view model is built, and used for both
     * the line and its circles.
     */
    private val lineColor =
        ContextCompat.getColor(BasicApplication.getInstance(), R.color.mb_ff3333)
    /**
     * The two bar colors go to the stack slots in order: orange for the realized value and blue
     * for the unrealized value.
     */
    private val barColorBlue = Color.parseColor("#CFDAFC")
    private val barColorOrange = Color.parseColor("#FEE5C9")

    /**
     * 持有資產明細
     */
    private val _holdAssets = MutableLiveDataKtx<List<HoldListItem>>()
    val holdAssets: LiveData<List<HoldListItem>> = _holdAssets

    /**
     * Any error, including a failed response or an exception from updateHistoryAndChart, skips
     * both setValue calls and goes to ErrorToast.
     */
    fun loadInvestmentPage() {
        repository.getInvestmentPage()
            .doOnSubscribe { loadStatus.postValue(Loading) }
            .doFinally { loadStatus.postValue(Completed) }
            .subscribeOn(Schedulers.io())
            .flatMap { response ->
                if (!response.isSuccess) {
                    // A failed response becomes an ApiException, so it reaches the error handler.
                    // code becomes the status code and message becomes the message.
                    throw ApiException(Status(response.code, response.message))
                }
                // Runs inside flatMap on the IO scheduler, which is why that method posts its
                // results instead of setting them.
                updateHistoryAndChart(response.data.history)
                Single.just(response.data)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = ErrorToast, onSuccess = {
                val summary = it.summary
                _summarySchema.setValue(
                    InvestmentSummary(
                        summary.totalAmount,
                        summary.totalUnrealizedValue,
                        summary.totalUnrealizedRate,
                        summary.assetPercentList.sortedWith(SummaryComparator()).toMutableList()
                    )
                )
                _holdInvestmentAsset.setValue(
                    it.assets.sortedWith(HoldAssetComparator())
                )
            }).addTo(disposable)
    }

    /**
     * A failed response, or a detail type matched by neither branch, leaves _holdAssets unchanged
     * or empty.
     */
    fun loadHoldAssets(typeId: Int) {
        // A fresh list on every call, captured by both lambdas. It is filled on the IO thread and
        // handed to the UI on the main thread.
        val holdList = mutableListOf<HoldListItem>()
        repository.getInvestmentAssetDetail(typeId)
            .doOnSubscribe { loadStatus.postValue(Loading) }
            .doFinally { loadStatus.postValue(Completed) }
            .subscribeOn(Schedulers.io())
            .flatMap {
                if (!it.isSuccess) {
                    throw ApiException(Status(it.code, it.message))
                }
                // Plain details produce one header for the whole type. Foreign-currency details
                // produce one header per currency group.
                when (val detail = it.data) {
                    is InvestmentAssetDetail -> {
                        // An empty detail list adds no header, so the UI gets an empty list rather
                        // than a header with nothing under it.
                        if (detail.details.isNotEmpty()) {
                            // Currency and rate are null because plain assets have no currency
                            // grouping. typeId lets the row know its type.
                            holdList.add(InvestmentHeadVO(null, null, typeId))
                            detail.details.forEach { asset ->
                                holdList.add(HoldItem(asset))
                            }
                        }
                    }
                    is InvestmentFxAssetDetail -> {
                        // Currency groups with no assets are skipped entirely, so no header is
                        // left without rows.
                        detail.details.forEach { fxDetail ->
                            if (fxDetail.assetDetailList.isNotEmpty()) {
                                holdList.add(
                                    InvestmentHeadVO(
                                        fxDetail.currency,
                                        NumberFormatter.formatWithPattern(
                                            fxDetail.rate.toDouble(),
                                            "#,###.###"
                                        ),
                                        typeId
                                    )
                                )
                                fxDetail.assetDetailList.forEach { asset ->
                                    holdList.add(HoldItem(asset))
                                }
                            }
                        }
                    }
                }
                Single.just(holdList)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                it.printStackTrace()
                ErrorMessages.getErrorMessage(it).showAppToast()
            }) {
                // Sets the same list object that was filled on the IO thread. The emitted value is
                // ignored.
                _holdAssets.setValue(holdList)
            }.addTo(disposable)
    }

    /**
     * Always produces exactly twelve entries, one per month, running from eleven months ago up to
     * the current month. Months missing from the server data become zeros.
     */
    private fun updateHistoryAndChart(data: List<InvestmentHistory>) {
        // If two records share a date, the later one in the list wins.
        val historyMap = data.associateBy { it.date }
        val historyList = mutableListOf<InvestmentHistory>()
        // Counting down puts the oldest month at index 0 and the current month at index 11.
        for (month in 11 downTo 0) {
            val calculateTime = Calendar.getInstance()
            calculateTime.add(Calendar.MONTH, -month)
            // add clamps the day first. For example, from 31 March minus one month gives 28 or 29
            // February, and this line then moves to that month's last day.
            calculateTime.set(Calendar.DATE, calculateTime.getActualMaximum(Calendar.DATE));
            // The time is set to 23:59:59 in the device's default time zone. Milliseconds are not
            // reset, but the division by 1000 drops them.
            calculateTime.set(Calendar.HOUR_OF_DAY, 23)
            calculateTime.set(Calendar.MINUTE, 59)
            calculateTime.set(Calendar.SECOND, 59)
            // Seconds since the epoch. Server records only match if their date equals this value
            // exactly, so an entry at any other second of that month falls back to zeros.
            val expectDate = (calculateTime.timeInMillis / 1000).toInt()
            historyList.add(
                historyMap[expectDate] ?: InvestmentHistory(
                    expectDate,
                    BigDecimal.ZERO,
                    BigDecimal.ZERO
                )
            )
        }
        this._historyData.postValue(historyList)

        val chartData = CombinedData()

        // line
        val lineEntries = ArrayList<Entry>()

        // bar
        val barEntries = ArrayList<BarEntry>()
        // The x value is the month index, 0 to 11, which lines up the line and bar entries for the
        // same month.
        historyList.forEachIndexed { index, history ->
            val xValue = index.toFloat()
            // The line sits on top of each stacked bar. For example, realized 100 and unrealized
            // 50 give a bar split into 100 and 50, with the line point at 150.
            val yValue = history.realizedValue.add(history.unrealizedValue).toFloat()
            lineEntries.add(Entry(xValue, yValue))
            // The stack order of realized then unrealized matches the orange and blue order given
            // to setColors.
            barEntries.add(BarEntry(xValue, floatArrayOf(history.realizedValue.toFloat(), history.unrealizedValue.toFloat())))
        }

        val lineData = LineData()
        // line set styling: circles, colors, sizes, no value labels
        val lineSet = LineDataSet(lineEntries, "line").apply {
            setDrawCircles(true)
            setDrawCircleHole(true)
            setColor(lineColor)
            setCircleRadius(6f)
            setCircleHoleRadius(4f)
            setCircleHoleColor(Color.WHITE)
            setCircleColor(lineColor)
            setLineWidth(2f)
            setDrawValues(false)
        }
        lineData.addDataSet(lineSet)

        val barData = BarData()
        // bar set styling: stacked colors, no icons or value labels
        val barSet = BarDataSet(barEntries,"bar").apply {
            setColors(listOf(barColorOrange, barColorBlue))
            setDrawIcons(false)
            setDrawValues(false)
        }
        barData.addDataSet(barSet)
        // A width of 0.7 x-units leaves a gap of 0.3 between neighbouring months.
        barData.setBarWidth(0.7f)

        // CombinedData keeps line data and bar data in separate slots, so the second setData call
        // adds to the first rather than replacing it.
        chartData.setData(lineData)
        chartData.setData(barData)

        this._chartData.postValue(chartData)
    }

    /**
     * A shared onError handler that prints the stack trace and toasts a readable message.
     * loadHoldAssets repeats the same steps inline.
     */
    private object ErrorToast : Function1<Throwable, Unit> {
        override fun invoke(p1: Throwable) {
            p1.printStackTrace()
            ErrorMessages.getErrorMessage(p1).showAppToast()
        }
    }

    /**
     * Orders by ascending typeId. sortedWith is stable, so entries with equal typeId keep their
     * server order.
     */
    private class SummaryComparator: Comparator<AssetWithPercentBean>  {
        override fun compare(o1: AssetWithPercentBean, o2: AssetWithPercentBean): Int {
            return compareValues(o1.typeId, o2.typeId)
        }
    }

    /**
     * Orders held assets by ascending typeId, using the same rule as SummaryComparator.
     */
    private class HoldAssetComparator: Comparator<InvestmentAssetSchema> {
        override fun compare(o1: InvestmentAssetSchema, o2: InvestmentAssetSchema): Int {
            return compareValues(o1.typeId, o2.typeId)
        }
    }

}
