/*
 * Updates the installment card's title and amount when a chart bar is selected, reading the
 * InstallmentSchema stored as the bar entry's data.
 */
package tw.com.obvarel.obvarel.ui.main.home

import android.annotation.SuppressLint
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import app.model2.InstallmentSchema
import tw.com.obvarel.obvarel.databinding.ItemHomeInstallmentBinding
import tw.com.obvarel.obvarel.util.NumberFormatter
import java.util.Calendar

class InstallmentChartListener(
    private val binding: ItemHomeInstallmentBinding
) : OnChartValueSelectedListener {

    @SuppressLint("SetTextI18n")
    override fun onValueSelected(
        entry: Entry?,
        highlight: Highlight?
    ) {
        // Entries that are not bars, or carry no InstallmentSchema, leave the text unchanged.
        val e = entry as? BarEntry ?: return
        val data = e.data as? InstallmentSchema ?: return
        // data.time is in seconds, so it is scaled to milliseconds; Calendar months are
        // zero-based, so a March time gives MONTH 2 and the title shows 3.
        val month = Calendar.getInstance().apply { timeInMillis = data.time * 1000L }
            .get(Calendar.MONTH) + 1
        binding.tvInstallmentTitle.text = "${month}月信用卡分期"
        // abs() drops the sign, so a total of -1500 displays the same as 1500.
        binding.tvInstallmentValue.text =
            NumberFormatter.formatWithPattern(data.totalAmount.abs().toDouble(), "$ #,###")
    }

    override fun onNothingSelected() {
        // 不需要處理取消選取事件
    }
}
