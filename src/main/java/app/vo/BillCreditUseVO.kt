/*
 * Bill entry holding available and total credit line amounts for one bill.
 */
package app.vo

import java.math.BigDecimal

/**
 * Equality compares the BigDecimal fields by scale too, so 2.0 and 2.00 differ.
 */
data class BillCreditUseVO(
    val avaLine: BigDecimal,
    val creditLine: BigDecimal
) : BillItem
