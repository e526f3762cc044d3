/*
 * Immutable bill entry holding a bill's titles, due data, payment amounts and the flags for which
 * payment paths are offered.
 */
package app.vo

import app.model2.AutoWithHoldingSchema
import java.math.BigDecimal

data class BillCardVO(
    val title: String,
    val subTitle: String,
    val deadline: Int?,
    val billTypeId: Int,
    val payment: BigDecimal,
    val minPayment: BigDecimal,
    val alreadyPayment: BigDecimal,
    val autoWithHolding: AutoWithHoldingSchema?,
    val isCanPayByMB: Boolean,
    val isCanPayBySelf: Boolean
) : BillItem
