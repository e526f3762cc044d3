/*
 * Labels chart x values as months counted from now: value 2 in November adds two months and yields
 * 1月; fractions are truncated.
 */
package tw.com.obvarel.obvarel.ui.main.home

import com.github.mikephil.charting.formatter.ValueFormatter
import java.util.Calendar

/**
 * 月份 X 軸格式化器：將圖表 X 座標（月份偏移量）轉換為實際月份顯示（如「6月」）。
 */
class MonthAxisFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        return Calendar.getInstance().run {
            add(Calendar.MONTH, value.toInt())
            "${get(Calendar.MONTH) + 1}月"
        }
    }
}
