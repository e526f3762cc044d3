/*
 * Response wrapping one TransactionTimeRange from edge_transaction, created empty through the
 * protected constructor and filled by Gson; equality, hashing and text output all delegate to that
 * object, which must be set first.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class TransactionEdgeTimeDetail protected constructor() : ResponseBase() {
    @SerializedName("edge_transaction")
    lateinit var edgeBean: TransactionTimeRange

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransactionEdgeTimeDetail) return false
        if (edgeBean != other.edgeBean) return false
        return true
    }

    override fun hashCode(): Int {
        return edgeBean.hashCode()
    }

    override fun toString(): String {
        return "TransactionEdgeTimeDetail(edgeBean=$edgeBean)"
    }
}
