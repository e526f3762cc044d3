/*
 * Bill section title with an optional total; isExpand is a var so it can change in place.
 */
package app.vo

import java.math.BigDecimal

data class BillItemTitleVO(
    val title: String,
    val totalPayment: BigDecimal?,
    var isExpand: Boolean
) : BillItem
