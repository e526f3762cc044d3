package app.model2

import com.google.gson.annotations.SerializedName

/**
 * The asset a bill is marked as paid from by auto-withholding (a reminder only; nothing is debited).
 */
class AutoWithHoldingSchema(
    @SerializedName("asset_id") val assetId: Int,
    @SerializedName("asset_name") val assetName: String?
)
