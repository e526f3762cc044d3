/*
 * Response carrying an asset balance and a list of asset summaries, set by Gson after the
 * protected no-arg constructor runs; equals, hashCode and toString read both lateinit properties
 * and throw UninitializedPropertyAccessException if either was never assigned.
 */
package app.model2

import tw.com.obvarel.obvarel.data.dto.asset.AssetBalance
import tw.com.obvarel.obvarel.data.dto.asset.AssetSummary
import com.google.gson.annotations.SerializedName

class GetAssetTrendDetail protected constructor() : ResponseBase() {

    @SerializedName("balance")
    private lateinit var balance: AssetBalance

    @SerializedName("assetsSummaryList")
    lateinit var assetsSummaryList: List<AssetSummary>

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetAssetTrendDetail) return false
        if (balance != other.balance) return false
        if (assetsSummaryList != other.assetsSummaryList) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the hashes as balance * 31 + list, using the same two fields equals compares.
        return balance.hashCode() * 31 + assetsSummaryList.hashCode()
    }

    override fun toString(): String {
        return "GetAssetTrendDetail(balance=$balance, assetsSummaryList=$assetsSummaryList)"
    }
}
