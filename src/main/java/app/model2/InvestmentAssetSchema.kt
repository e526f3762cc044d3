/*
 * Describes one investment asset by type ID, current value, unrealized value and unrealized ROI,
 * each read from JSON under its snake_case key. The three BigDecimal values are lateinit, so all
 * three keys must be present before equals, hashCode or toString is called.
 */
package app.model2

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class InvestmentAssetSchema {

    @SerializedName("asset_type_id")
    var typeId: Int = 0
        private set

    @SerializedName("current_value")
    lateinit var amount: BigDecimal
        private set

    @SerializedName("unrealized_value")
    lateinit var unrealizedValue: BigDecimal
        private set

    @SerializedName("unrealized_roi")
    lateinit var unrealizedRate: BigDecimal
        private set

    /**
     * BigDecimal equals also compares scale, so 5.0 and 5.00 count as different amounts.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InvestmentAssetSchema) return false

        if (typeId != other.typeId) return false
        if (amount != other.amount) return false
        if (unrealizedValue != other.unrealizedValue) return false
        if (unrealizedRate != other.unrealizedRate) return false

        return true
    }

    /**
     * typeId seeds the hash directly, so the seed is 0 when the key is missing.
     */
    override fun hashCode(): Int {
        var result = typeId
        result = 31 * result + amount.hashCode()
        result = 31 * result + unrealizedValue.hashCode()
        result = 31 * result + unrealizedRate.hashCode()
        return result
    }

    override fun toString(): String {
        return "InvestmentAssetSchema(typeId=$typeId, amount=$amount, unrealizedValue=$unrealizedValue, unrealizedRate=$unrealizedRate)"
    }


}
