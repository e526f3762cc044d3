/*
 * Wraps chart BarData as an installment item in the home summary.
 */
package tw.com.obvarel.obvarel.ui.main.home

import com.github.mikephil.charting.data.BarData

data class HomeInstallmentVO(
    val barData: BarData
): HomeSummary
