/*
 * Category group for a transaction page, collecting its transactions with a running count and
 * total.
 */
package app.vo

import app.model2.Category
import java.math.BigDecimal

data class TransactionPageCategoryVO(
    val category: Category? = null,
    var count: Int = 0,
    var total: BigDecimal = BigDecimal.ZERO,
    val flag: Int = 0,
    val list: MutableList<TransactionVO> = mutableListOf<TransactionVO>()
) : CategoryRateItem
