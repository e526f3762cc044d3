/*
 * Transaction record read from JSON by Gson, holding an id, bank and asset names, a summary, a
 * BigDecimal amount and an int time. equals, hashCode and toString each walk all seven fields in
 * the same order, and every lateinit field must be set before any of them runs.
 */
package app.model2

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/*
 * Undetermined Transaction Item.
 */
class UndeterminedTransaction {
    @SerializedName("transaction_id")
    var id = 0
        private set

    @SerializedName("bank_aka_name")
    lateinit var bankName: String
        private set

    @SerializedName("bank_code")
    lateinit var bankCode: String
        private set

    @SerializedName("asset_name")
    lateinit var assetName: String
        private set

    @SerializedName("summary")
    lateinit var summary: String
        private set

    /**
     * Kept as a BigDecimal so the value is exact, and its scale is kept with it.
     */
    @SerializedName("amount")
    lateinit var amount: BigDecimal
        private set

    @SerializedName("time")
    var time = 0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is UndeterminedTransaction) {
            if (id != other.id) {
                return false
            }
            if (bankName != other.bankName) {
                return false
            }
            if (bankCode != other.bankCode) {
                return false
            }
            if (assetName != other.assetName) {
                return false
            }
            if (summary != other.summary) {
                return false
            }
            // BigDecimal equality is scale sensitive, so 1.0 and 1.00 differ, and this matches
            // hashCode, which also depends on scale.
            if (amount != other.amount) {
                return false
            }
            return if (time != other.time) {
                false
            } else true
        }
        return false
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + bankName.hashCode()
        result = 31 * result + bankCode.hashCode()
        result = 31 * result + assetName.hashCode()
        result = 31 * result + summary.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + time
        return result
    }

    /**
     * Prints a fixed label, not the runtime class name, followed by each field in declaration
     * order.
     */
    override fun toString(): String {
        return ("UndeterminedTransactionBean(id=" + id
                + ", bankName=" + bankName + ", bankCode=" + bankCode
                + ", assetName=" + assetName + ", summary=" + summary
                + ", amount=" + amount + ", time=" + time + ")")
    }
}
