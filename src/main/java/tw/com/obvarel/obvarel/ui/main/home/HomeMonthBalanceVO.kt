/*
 * Holds one month's total, expense and income amounts, transfer and category counts and two
 * new-item flags, as a HomeSummary.
 */
package tw.com.obvarel.obvarel.ui.main.home

import java.math.BigDecimal

data class HomeMonthBalance(
    var monthTotal: BigDecimal,
    var monthExpand: BigDecimal,
    var monthIncome: BigDecimal,
    var repeat: Int,
    val transferCount: Int,
    val categoryCount: Int,
    val isNewTransfer: Boolean,
    val isNewCategory: Boolean
) : HomeSummary
