/*
 * Request body for auto-withholding sync. Every field is nullable and defaults to null, so any of
 * them may be omitted.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class AutoWithholdingSyncRequest(
    @SerializedName("is_enable_sync") val isSync: Boolean? = null,
    @SerializedName("auto_withholding_asset_id") val assetId: Int? = null,
    @SerializedName("supported_service") val types: List<Int>? = null
) : DetailMarker
