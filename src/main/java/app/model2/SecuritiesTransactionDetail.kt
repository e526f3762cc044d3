/*
 * Response payload carrying a list of TransactionSchema entries from the JSON key transactionList.
 * Equality and hash depend only on that list, so element order matters. Both throw if the list was
 * never set.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class SecuritiesTransactionDetail protected constructor() : ResponseBase() {

    @SerializedName("transactionList")
    lateinit var transactionList: List<TransactionSchema>
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SecuritiesTransactionDetail) return false

        if (this.transactionList != other.transactionList) return false

        return true
    }

    override fun hashCode() =
        transactionList.hashCode()

    override fun toString(): String {
        return "SecuritiesTransactionDetail(transactionList=$transactionList)"
    }
}
