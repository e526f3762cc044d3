/*
 * One payment as read from JSON: uuid, merchant and payment names, BigDecimal amount, Int paid_at
 * and paid_by, and an Int bill type code.
 */
package app.model2

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class PaymentDetail(
    @SerializedName("uuid") val uuid: String,
    @SerializedName("bill_id") val billId: Int?,
    @SerializedName("payment_bill_type") val paymentBillType: Int,
    @SerializedName("merchant") val merchant: String,
    @SerializedName("payment_name") val paymentName: String,
    @SerializedName("amount") val amount: BigDecimal,
    @SerializedName("paid_at") val paidAt: Int,
    @SerializedName("paid_by") val paidBy: Int
)
