/*
 * Holds a bill amount and a credit amount, both mutable BigDecimals, which Gson fills from
 * bill_amount and credit_not_checkout_amount.
 */
package app.model2

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class BillSummary(
    @SerializedName("bill_amount")
    var billAmount: BigDecimal,

    @SerializedName("credit_not_checkout_amount")
    var creditCheckoutAmount: BigDecimal

) {
    override fun toString(): String =
        "BillSummaryBean(billAmount=$billAmount, creditCheckoutAmount=$creditCheckoutAmount)"
}
