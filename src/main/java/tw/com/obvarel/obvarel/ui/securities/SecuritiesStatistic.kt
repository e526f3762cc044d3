/*
 * Totals for the securities summary: net value, unrealized rate and unrealized value.
 */
package tw.com.obvarel.obvarel.ui.securities

import java.math.BigDecimal

data class SecuritiesStatistic(
    val totalNetValue: BigDecimal,
    val totalUnrealizedRate: Float,
    val totalUnrealizedValue: BigDecimal
)
