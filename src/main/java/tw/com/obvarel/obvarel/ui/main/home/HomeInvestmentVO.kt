/*
 * Holds an investment total with its unrealized value and rate.
 */
package tw.com.obvarel.obvarel.ui.main.home

import java.math.BigDecimal

data class HomeInvestmentVO(
    val total: BigDecimal,
    val unrealizedValue: BigDecimal,
    val unrealizedRate: BigDecimal
): HomeSummary
