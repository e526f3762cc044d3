/*
 * Request body with one id, where the assetId property is written under the asset_type_id key.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class AssetTypeRequest(
    @SerializedName("asset_type_id")
    val assetId: Int
) : DetailMarker
