/*
 * Describes one budget entry with start and end Long values, exact BigDecimal amounts and an Int
 * status.
 */
package app.vo

import java.math.BigDecimal

data class BudgetDetailVO(
    val name: String,
    val start: Long,
    val end: Long,
    val targetAmount: BigDecimal,/*固定的预算目标*/
    val currentAmount: BigDecimal,/*当前的值*/
    val status: Int
) : DetailListItem
