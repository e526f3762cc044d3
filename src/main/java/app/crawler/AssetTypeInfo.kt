package app.crawler

import com.google.gson.annotations.SerializedName

/**
 * One asset type a crawler agent can sync.
 */
data class AssetTypeInfo(
    @SerializedName("id") val id: Int,
    @SerializedName("type") val type: String
)
