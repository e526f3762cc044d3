package app.model

import com.google.gson.annotations.SerializedName

/**
 * One institution type of GET merchant/type/list (bank, card, securities...), shown as a tile
 * on the add-account screen.
 */
data class MerchantType(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String?,
    @SerializedName("icon_url") val iconUrl: String
)
