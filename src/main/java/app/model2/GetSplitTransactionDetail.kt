/*
 * Response payload wrapping one SplitTransaction read from the JSON key origin_transaction. equals
 * and hashCode depend only on that value. They throw, like toString, if the value was never set.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class GetSplitTransactionDetail protected constructor() : ResponseBase() {

    @SerializedName("origin_transaction")
    lateinit var originTransaction: SplitTransaction
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetSplitTransactionDetail) return false

        if (this.originTransaction != other.originTransaction) return false

        return true
    }

    override fun hashCode() =
        originTransaction.hashCode()

    override fun toString(): String {
        return "GetSplitTransactionDetail(originTransaction=$originTransaction)"
    }
}
