/*
 * Holds one investment asset row read from JSON: a title, a subtitle, a current value, and an
 * unrealized gain with its rate. Every field is nullable and can only be set from outside through
 * deserialization. Equality, hashing and toString cover all five fields.
 */
package app.model2

import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

class InvestmentAssetDetailSchema {

    @SerializedName("title")
    var title: String? = null
        private set

    @SerializedName("sub_title")
    var subTitle: String? = null
        private set

    @SerializedName("current_value")
    var amount: BigDecimal? = null
        private set

    @SerializedName("unrealized_value")
    var unrealizedValue: BigDecimal? = null
        private set

    @SerializedName("unrealized_roi")
    var unrealizedRate: BigDecimal? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InvestmentAssetDetailSchema) return false

        if (title != other.title) return false
        if (subTitle != other.subTitle) return false
        // The BigDecimal comparisons here also check scale, so 5.0 and 5.00 in any of the three
        // amounts make the objects unequal, and their hashes usually differ too.
        if (amount != other.amount) return false
        if (unrealizedValue != other.unrealizedValue) return false
        if (unrealizedRate != other.unrealizedRate) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (subTitle?.hashCode() ?: 0)
        result = 31 * result + (amount?.hashCode() ?: 0)
        result = 31 * result + (unrealizedValue?.hashCode() ?: 0)
        result = 31 * result + (unrealizedRate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "InvestmentAssetDetailSchema(title=$title, subTitle=$subTitle, amount=$amount, unrealizedValue=$unrealizedValue, unrealizedRate=$unrealizedRate)"
    }
}
