/*
 * Fills the chart's detail panel when a point on the exchange-rate line chart is tapped. The
 * highlight's x value indexes the adapter view model's chartDataList, and that record supplies the
 * date, both rates, the bought and sold totals, and the profit shown in the buy and sell
 * sub-views.
 */
package tw.com.obvarel.obvarel.ui.financialproducts

import android.view.View
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import app.extensions.AppUtils
import java.math.BigDecimal
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.ItemExchangeRateChartBinding
import tw.com.obvarel.obvarel.ui.financialproducts.ExchangeRateFragment.ExchangeRateListAdapter

class ExchangeRateChartListener(
    private val adapter: ExchangeRateListAdapter,
    private val binding: ItemExchangeRateChartBinding,
    private val chart: LineChart
) : OnChartValueSelectedListener {
    /**
     * 點選 marker
     */
    override fun onValueSelected(entry: Entry?, highlight: Highlight?) {
        // A missing highlight falls back to index 0, and an x of 4.0 becomes 4.
        val index = highlight?.x?.toInt() ?: 0

        val detail = adapter.viewModel.chartDataList[index]

        with(binding) {

            // The stored date is in seconds, so it is scaled to milliseconds before formatting;
            // only the first ten characters of the result are kept.
            tvDate.text = AppUtils.formatDateTimeSlash(adapter.viewModel.chartDataList[index].date.toLong() * 1000).substring(0, 10)

            buyView.apply {
                // The 我買 panel shows the record's sell rate, rounded half-up to three places with
                // trailing zeros stripped, so 31.4500 shows as 31.45 and 0.03125 as 0.031.
                tvRate.text = detail.sell.setScale(3, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString()
                tvDescription.text = "我買"
                // In "$${", the first $ is a literal dollar sign and the second starts the
                // template; a missing buy record shows "-".
                tvTotalExchange.text = detail.historyIn?.let {
                    "共買入 $${AppUtils.formatNumber(it.amount.toDouble())}"
                } ?: "-"
                tvEarn.visibility = View.INVISIBLE
            }

            sellView.apply {
                tvRate.text = detail.buy.setScale(3, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString()
                tvDescription.text = "我賣"
                linePresentation.setBackgroundColor(
                    ContextCompat.getColor(
                        root.context,
                        R.color.mb_orange
                    )
                )

                // A sell record without an amount counts as zero and is rounded to four places
                // before formatting; a missing sell record shows "-".
                tvTotalExchange.text =
                    detail.historyOut?.let {
                        "共賣出 $${AppUtils.formatNumber((it.amount ?: BigDecimal(0)).setScale(4, BigDecimal.ROUND_HALF_UP).toDouble())}"
                    } ?: "-"

                // This stays null when there is no sell record or it has no income, which blanks
                // the label and value below.
                val profitAmount = detail.historyOut?.exchangeInCome?.let { AppUtils.roundDecimal(it, 4) }

                tvEarn.text = profitAmount?.let {
                    // Zero counts as a gain, so an income of 0 reads 約獲利.
                    when {
                        profitAmount >= BigDecimal.ZERO -> "約獲利"
                        else -> "約虧損"
                    }
                } ?: ""

                // The label carries the sign, so only the absolute amount follows " TWD$ ".
                tvEarnValue.text = profitAmount?.let {
                    " TWD$ " + AppUtils.formatPlainDecimal(profitAmount.abs())
                } ?: ""

                // A gain or zero is blue, a loss is orange, and a null profit uses
                // color_rate_normal.
                tvEarnValue.setTextColor(
                    ContextCompat.getColor(
                        chart.context,
                        profitAmount?.let {
                            when {
                                profitAmount >= BigDecimal.ZERO -> R.color.mb_blue
                                else -> R.color.mb_orange
                            }
                        } ?: R.color.color_rate_normal
                    )
                )
            }
        }
    }

    /**
     * 沒有選取任何值
     */
    override fun onNothingSelected() {

    }
}
