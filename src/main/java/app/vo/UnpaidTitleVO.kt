/*
 * Section header as a BillItem with an integer section code and a non-null total.
 */
package app.vo

import java.math.BigDecimal

data class UnpaidTitleVO(val section: Int, val totalPayment: BigDecimal) : BillItem
