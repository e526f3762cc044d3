package app.asset

import com.google.gson.annotations.SerializedName
import entity.ForeignAmount

/**
 * The holdings of one asset type at one month of the asset trend, in groups of entries; a
 * foreign-currency entry also carries its amount in that currency.
 */
data class PositionCategorySummary(
    @SerializedName("asset_type_id") val assetTypeId: Int,
    @SerializedName("groups") val groups: List<Group>
) {
    data class Group(
        @SerializedName("description") val description: String,
        @SerializedName("entries") val entries: List<Entry>
    )

    data class Entry(
        @SerializedName("group") val group: String,
        @SerializedName("merchant_code") val merchantCode: String,
        @SerializedName("name") val name: String,
        @SerializedName("origin_balance") val originBalance: ForeignAmount?,
        @SerializedName("tw_balance") val twBalance: Double
    )
}
