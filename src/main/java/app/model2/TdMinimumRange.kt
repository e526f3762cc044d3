/*
 * Gson-filled pairing of a BigDecimal minimum amount with a TdRate, with value equality over both
 * fields. Both are lateinit, so every override throws until they are set.
 */
package app.model2

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class TdMinimumRange : AssetModel {
    @SerializedName("minimum_amount")
    lateinit var minimumAmount: BigDecimal

    @SerializedName("rate")
    lateinit var rate: TdRate

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TdMinimumRange) return false

        // BigDecimal equals also compares scale, so 100 and 100.00 count as different amounts
        // here.
        if (minimumAmount != other.minimumAmount) return false
        if (rate != other.rate) return false

        return true
    }

    override fun hashCode(): Int {
        var result = minimumAmount.hashCode()
        result = 31 * result + rate.hashCode()
        return result
    }

    override fun toString(): String {
        return "TDMinimumRange(minimumAmount=$minimumAmount, rate=$rate)"
    }
}
