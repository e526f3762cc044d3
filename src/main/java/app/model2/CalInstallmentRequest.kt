/*
 * Carries a bill id and an optional amount for an installment calculation request under the Gson
 * keys bill_id and amount, and compares instances by value.
 */
package app.model2

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class CalInstallmentRequest(
    @SerializedName("bill_id") private val billId: Int,
    @SerializedName("amount") private val amount: BigDecimal?
) : DetailMarker {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CalInstallmentRequest) return false

        if (billId != other.billId) return false
        // BigDecimal.equals also compares scale, so amounts of 1.0 and 1.00 make two requests
        // unequal, while two null amounts are equal.
        if (amount != other.amount) return false

        return true
    }

    override fun hashCode(): Int {
        var result = billId
        result = 31 * result + (amount?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CalInstallmentRequest(billId=$billId, amount=$amount)"
    }
}
