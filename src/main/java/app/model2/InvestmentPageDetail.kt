/*
 * Groups an investment summary with history and asset lists from JSON, and compares all three by
 * value.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class InvestmentPageDetail protected constructor(): ResponseBase() {
    @SerializedName("investment_summary")
    lateinit var summary: InvestmentSummary

    @SerializedName("investment_history_list")
    lateinit var history: List<InvestmentHistory>

    @SerializedName("investment_asset_list")
    lateinit var assets: List<InvestmentAssetSchema>

    /**
     * List equality goes element by element in order, so the same entries in a different order
     * make the pages unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InvestmentPageDetail) return false

        if (summary != other.summary) return false
        if (history != other.history) return false
        if (assets != other.assets) return false

        return true
    }

    /**
     * All three fields are lateinit, so hashing before they are set throws.
     */
    override fun hashCode(): Int {
        var result = summary.hashCode()
        result = 31 * result + history.hashCode()
        result = 31 * result + assets.hashCode()
        return result
    }

    override fun toString(): String {
        return "InvestmentPageDetail(summary=$summary, history=$history, assets=$assets)"
    }
}
