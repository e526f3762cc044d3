/*
 * Maps a nullable amount to a color resource resolved through the binding's root context, so
 * callers can color a balance by its sign.
 */
package tw.com.obvarel.obvarel.ui.main.home

import androidx.core.content.ContextCompat.getColor
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.ItemHomeBalanceSheetBinding

/**
 * 根據金額正負回傳對應顏色的解析器。
 * - null：藍色
 * - 0 以上：綠色
 * - 負數：正常文字色（黑）
 */
class BalanceColorResolver(
    private val binding: ItemHomeBalanceSheetBinding
) : Function1<Double?, Int> {
    override operator fun invoke(amount: Double?): Int {
        return when {
            amount == null -> getColor(binding.root.context, R.color.mb_blue)
            // Zero counts here, so 0.0 gets the same color as 5.0; only negatives reach the else
            // branch.
            amount >= 0 -> getColor(binding.root.context, R.color.mb_1dbf53)
            else -> getColor(binding.root.context, R.color.mb_e6000000)
        }
    }
}
