/*
 * Holds an account id and an asset id read from JSON, and compares and hashes by both. Only
 * assetId is readable from outside the class.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class CashInfoDetail protected constructor() : ResponseBase() {
    @SerializedName("account_id")
    private var accountId: Int = 0
    @SerializedName("asset_id")
    var assetId: Int = 0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CashInfoDetail) return false
        if (accountId != other.accountId) return false
        return assetId == other.assetId
    }

    override fun hashCode(): Int {
        // For accountId 1 and assetId 2, the hash is 31 * 1 + 2 = 33.
        var result = accountId
        result = (31 * result + assetId)
        return result
    }

    override fun toString(): String {
        return "CashInfoDetail(accountId=$accountId, assetId=$assetId)"
    }

}
