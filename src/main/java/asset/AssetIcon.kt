package asset

import com.google.gson.annotations.SerializedName

/**
 * One institution (bank, card issuer, e-ticket...) of the merchant list, as the add-account
 * screens show and search it.
 */
data class AssetIcon(
    @SerializedName("code") val code: String,
    @SerializedName("name") val name: String,
    @SerializedName("eng_name") val engName: String?,
    @SerializedName("icon_url") val iconUrl: String,
    @SerializedName("code_visible") val codeVisible: Boolean,
    @SerializedName("color") val color: String,
    @SerializedName("font_color") val fontColor: String,
    @SerializedName("type_id") val typeId: Int
)
