/*
 * Pairs an asset type id with a BigDecimal percentage, mapped by Gson from asset_type_id and
 * percent.
 */
package app.model2

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class AssetWithPercentBean(
        @SerializedName("asset_type_id")
        var typeId: Int,
        @SerializedName("percent")
        var percent: BigDecimal
)
