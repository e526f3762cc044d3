/*
 * Describes one payment by its id, paid_at value, description, amount and paid_by value, each
 * mapped from JSON through SerializedName. All five fields feed equals and hashCode. The amount is
 * compared with BigDecimal.equals, so a difference in scale such as 5.0 against 5.00 makes two
 * payments unequal.
 */
package app.model2

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class PaymentSchema {

    @SerializedName("payment_id")
    lateinit var paymentId: String
        private set

    @SerializedName("paid_at")
    var paidAt: Int = 0
        private set

    @SerializedName("paid_desc")
    lateinit var paidDesc: String
        private set

    @SerializedName("paid_amount")
    lateinit var paidAmount: BigDecimal
        private set

    @SerializedName("paid_by")
    var paidBy: Int = 0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentSchema) return false

        if (this.paymentId != other.paymentId) return false
        if (this.paidAt != other.paidAt) return false
        if (this.paidDesc != other.paidDesc) return false
        if (this.paidAmount != other.paidAmount) return false
        if (this.paidBy != other.paidBy) return false

        return true
    }

    /**
     * Calling paidBy.hashCode() on an Int returns the Int itself, so it adds the same value that
     * adding paidAt directly does.
     */
    override fun hashCode() =
        (((paymentId.hashCode() * 31 + paidAt) * 31 + paidDesc.hashCode()) * 31 + paidAmount.hashCode()) * 31 + paidBy.hashCode()

    override fun toString(): String {
        return "PaymentSchema(paymentId=$paymentId, paidAt=$paidAt, paidDesc=$paidDesc, paidAmount=$paidAmount, paidBy=$paidBy)"
    }
}
