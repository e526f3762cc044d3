/*
 * Holds a term deposit rate entry read from JSON: a fixed rate, a floating rate and a product
 * name. All three are nullable and read-only from outside. Equality and hashing cover all three.
 */
package app.model2

import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

class TdRate : AssetModel {

    @SerializedName("fix_rate")
    var fixRate: BigDecimal? = null
        private set

    @SerializedName("float_rate")
    var floatRate: BigDecimal? = null
        private set

    @SerializedName("product_name")
    var productName: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TdRate) return false

        // BigDecimal equality is scale-sensitive, so rates of 1.5 and 1.50 make two entries
        // unequal.
        if (fixRate != other.fixRate) return false
        if (floatRate != other.floatRate) return false
        if (productName != other.productName) return false

        return true
    }

    override fun hashCode(): Int {
        // With fixRate null, floatRate null and productName null, the hash is 0.
        var result = fixRate?.hashCode() ?: 0
        result = 31 * result + (floatRate?.hashCode() ?: 0)
        result = 31 * result + (productName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TDRate(fixRate=$fixRate, floatRate=$floatRate, productName=$productName)"
    }
}
