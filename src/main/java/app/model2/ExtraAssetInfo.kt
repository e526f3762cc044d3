/*
 * Holds extra asset details read from JSON: an amount not yet checked out, the last bill, and a
 * card number list. That list is private with no accessor, so outside code only sees it through
 * equals, hashCode and toString.
 */
package app.model2

import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

class ExtraAssetInfo {

    @SerializedName("credit_not_checkout_amount")
    var notCheckoutAmount: BigDecimal? = null
        private set

    @SerializedName("last_bill")
    var bill: BillSchema? = null
        private set

    @SerializedName("card_number_list")
    private var cardNumbers: List<Any>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExtraAssetInfo) return false

        // BigDecimal equality also compares scale, so 1.0 and 1.00 make two objects unequal.
        if (notCheckoutAmount != other.notCheckoutAmount) return false
        if (bill != other.bill) return false
        if (cardNumbers != other.cardNumbers) return false

        return true
    }

    override fun hashCode(): Int {
        var result = notCheckoutAmount?.hashCode() ?: 0
        result = 31 * result + (bill?.hashCode() ?: 0)
        result = 31 * result + (cardNumbers?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ExtraAssetInfoData(notCheckoutAmount=$notCheckoutAmount, bill=$bill, cardNumbers=$cardNumbers)"
    }
}
