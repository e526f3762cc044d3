/*
 * Immutable bill entry as a BillItem, with amounts held as BigDecimal and type and deadline as
 * integer codes.
 */
package app.vo

import java.math.BigDecimal

data class BillItemVO(
    val billId: Int,
    val bankName: String,
    val billName: String,
    val billType: Int,
    val payment: BigDecimal,
    val remainAmount: BigDecimal,
    val isEnoughMin: Boolean,
    val deadLine: Int,
    val isInstallment: Boolean,
    val isUnpaid: Boolean
) : BillItem
