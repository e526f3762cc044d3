/*
 * Response payload holding an asset balance and a list of PositionCategorySummary entries, read
 * from the JSON keys balance and positionCategorySummaryList. The protected no-argument
 * constructor means only subclasses can create instances in ordinary code. equals and hashCode
 * combine both fields in that order.
 */
package app.model2

import com.google.gson.annotations.SerializedName
import tw.com.obvarel.obvarel.data.dto.asset.AssetBalance
import app.asset.PositionCategorySummary

class GetAssetTrendDetailDetail protected constructor() : ResponseBase() {

    /**
     * This field is private with no getter, so it is used only in equals, hashCode and toString.
     * Each of those throws if balance was never set.
     */
    @SerializedName("balance")
    private lateinit var balance: AssetBalance

    @SerializedName("positionCategorySummaryList")
    lateinit var positionCategorySummaryList: List<PositionCategorySummary>
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetAssetTrendDetailDetail) return false

        if (this.balance != other.balance) return false
        if (this.positionCategorySummaryList != other.positionCategorySummaryList) return false

        return true
    }

    override fun hashCode() =
        balance.hashCode() * 31 + positionCategorySummaryList.hashCode()

    override fun toString(): String {
        return "GetAssetTrendDetailDetail(balance=$balance, positionCategorySummaryList=$positionCategorySummaryList)"
    }
}
