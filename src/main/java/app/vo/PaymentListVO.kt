/*
 * One payment as a BillItem; billId is nullable, so a payment need not reference a bill.
 */
package app.vo

import java.math.BigDecimal

data class PaymentListVO(
    val uuid: String,
    val billId: Int?,
    val paymentBillType: Int,
    val merchant: String,
    val paymentName: String,
    val amount: BigDecimal,
    val paidAt: Int,
    val paidBy: Int
) : BillItem
