/*
 * Turns an x-axis value of the exchange-rate chart into a day-of-month or month label, using the
 * adapter view model's chartDataList as the index-to-date lookup.
 */
package tw.com.obvarel.obvarel.ui.financialproducts

import com.github.mikephil.charting.formatter.ValueFormatter
import tw.com.obvarel.obvarel.ui.financialproducts.ExchangeRateFragment.ExchangeRateListAdapter
import java.util.Calendar
import kotlin.math.ceil

/**
 * 將軸上的 index 值格式化成日期
 */
class DateAxisValueFormatter(
    private val type: Int,
    private val adapter: ExchangeRateListAdapter
) : ValueFormatter() {

    override fun getFormattedValue(value: Float): String {

        val calendar = Calendar.getInstance()

        // Rounding up means 2.3 and 3.0 both read entry 3.
        val ceii = ceil(value.toDouble()).toInt()

        // An index past the end of the list leaves the calendar at the current time.
        if (ceii < adapter.viewModel.chartDataList.size) {
            calendar.timeInMillis = adapter.viewModel.chartDataList[ceii].date.toLong() * 1000
        }

        return when (type) {
            0 -> calendar.get(Calendar.DAY_OF_MONTH).toString()
            1 -> calendar.get(Calendar.DAY_OF_MONTH).toString()
            // Calendar.MONTH is zero-based, so January prints 1.
            2 -> (calendar.get(Calendar.MONTH) + 1).toString()
            else -> (calendar.get(Calendar.MONTH) + 1).toString()
        }
    }
}
