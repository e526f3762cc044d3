/*
 * Holds the payment_list array from a response body. Equality, hashing and the string form depend
 * only on that list, and reading it before assignment throws.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class PaymentListDetail protected constructor() : ResponseBase() {
    @SerializedName("payment_list")
    lateinit var paymentList: List<PaymentDetail>

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentListDetail) return false
        return paymentList == other.paymentList
    }

    override fun hashCode(): Int = paymentList.hashCode()

    override fun toString(): String = "GetPaymentListDetail(paymentList=$paymentList)"
}
