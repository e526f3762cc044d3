/*
 * Carries the credit and insurance-payment parts of a bill. Either field may be absent from the
 * payload, and both are compared by value.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class BillContext {
    @SerializedName("credit_info")
    var creditInfo: CreditInfo? = null

    @SerializedName("insurance_payment_info")
    var insurancePaymentInfo: List<InsurancePaymentInfo>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BillContext) return false
        if (creditInfo != other.creditInfo) return false
        return insurancePaymentInfo == other.insurancePaymentInfo
    }

    /**
     * A null field adds 0 to the hash. If both fields are null the hash is 0, which matches equals
     * treating two all-null instances as equal.
     */
    override fun hashCode(): Int =
            (creditInfo?.hashCode() ?: 0) * 31 + (insurancePaymentInfo?.hashCode() ?: 0)

    override fun toString(): String =
            "BillContext(creditInfo=$creditInfo, insurancePaymentInfo=$insurancePaymentInfo)"
}
