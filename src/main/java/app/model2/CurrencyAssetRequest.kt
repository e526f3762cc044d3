/*
 * Request body sending a nullable currency string and an integer asset type.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class CurrencyAssetRequest(
        @SerializedName("currency")
        val currency: String?,

        @SerializedName("asset_type")
        val assetType: Int

) : DetailMarker
