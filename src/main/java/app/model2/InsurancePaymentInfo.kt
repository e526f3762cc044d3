/*
 * Holds one insurance payment entry: an integer type, a name and a BigDecimal amount. It is filled
 * from JSON and compared by value over all three fields.
 */
package app.model2

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class InsurancePaymentInfo {
    @SerializedName("type")
    var type: Int = 0

    /**
     * name and amount are lateinit, so equals, hashCode and toString throw until both are set.
     */
    @SerializedName("name")
    lateinit var name: String

    @SerializedName("amount")
    lateinit var amount: BigDecimal

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InsurancePaymentInfo) return false

        if (type != other.type) return false
        if (name != other.name) return false
        // BigDecimal equality also checks scale, so amounts of 5.0 and 5.00 make two entries
        // unequal.
        if (amount != other.amount) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type
        result = 31 * result + name.hashCode()
        result = 31 * result + amount.hashCode()
        return result
    }

    override fun toString(): String {
        return "InsurancePaymentInfo(type=$type, name=$name, amount=$amount)"
    }


}
