/*
 * Response payload with a single BigDecimal read from the JSON key totalRealizedValue. Equality
 * and hash follow BigDecimal, so 10 and 10.0 differ in both. Reading the value before it is set
 * throws.
 */
package app.model2

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class SecuritiesTransactionStatisticDetail protected constructor() : ResponseBase() {

    @SerializedName("totalRealizedValue")
    lateinit var totalRealizedValue: BigDecimal
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SecuritiesTransactionStatisticDetail) return false

        if (this.totalRealizedValue != other.totalRealizedValue) return false

        return true
    }

    override fun hashCode() =
        totalRealizedValue.hashCode()

    override fun toString(): String {
        return "SecuritiesTransactionStatisticDetail(totalRealizedValue=$totalRealizedValue)"
    }
}
