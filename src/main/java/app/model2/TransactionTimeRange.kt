/*
 * Holds the first and last transaction timestamps from JSON as nullable Ints, set only by Gson
 * through private setters; equality and hashing use both values.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class TransactionTimeRange {
    @SerializedName("first_transaction_time")
    var firstTime: Int? = null
        private set

    @SerializedName("last_transaction_time")
    var lastTime: Int? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransactionTimeRange) return false

        if (firstTime != other.firstTime) return false
        if (lastTime != other.lastTime) return false

        return true
    }

    override fun hashCode(): Int {
        // Each null timestamp contributes 0, e.g. both null gives 31*0+0 = 0.
        var result = firstTime?.hashCode() ?: 0
        result = 31 * result + (lastTime?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EdgeTransactionBean(firstTime=$firstTime, lastTime=$lastTime)"
    }

}
