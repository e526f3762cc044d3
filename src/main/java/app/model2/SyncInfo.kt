package app.model2

import com.google.gson.annotations.SerializedName

/**
 * How many accounts of one asset type a sync-all covered.
 */
data class SyncInfo(
    @SerializedName("asset_type_id") val assetTypeId: Int,
    @SerializedName("count") val count: Int
)
