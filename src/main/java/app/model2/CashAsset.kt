package app.model2

import com.google.gson.annotations.SerializedName

/**
 * One cash account a cash transaction can be booked on.
 */
data class CashAsset(
    @SerializedName("account_id") val accountId: Int,
    @SerializedName("asset_id") val assetId: Int,
    @SerializedName("name") val name: String
)
