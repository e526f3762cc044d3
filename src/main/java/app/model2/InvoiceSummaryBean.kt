/*
 * Holds the current invoice term label and its amount, read from the JSON keys current_term and
 * current_term_amount. equals uses BigDecimal.equals, which also compares scale, so amounts of 100
 * and 100.00 make two beans unequal.
 */
package app.model2

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class InvoiceSummaryBean {

    @SerializedName("current_term")
    lateinit var currentTerm: String
        private set

    @SerializedName("current_term_amount")
    lateinit var currentAmount: BigDecimal
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InvoiceSummaryBean) return false

        if (this.currentTerm != other.currentTerm) return false
        if (this.currentAmount != other.currentAmount) return false

        return true
    }

    /**
     * Stays consistent with equals, because the BigDecimal hash also depends on scale.
     */
    override fun hashCode() =
        currentTerm.hashCode() * 31 + currentAmount.hashCode()

    override fun toString(): String {
        return "InvoiceSummaryBean(currentTerm=$currentTerm, currentAmount=$currentAmount)"
    }
}
