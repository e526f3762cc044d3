/*
 * Groups a list of Asset values under one asset type name, mapped by Gson from asset_type_name and
 * asset_list.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class AssetTypeList(
        @SerializedName("asset_type_name")  var assetTypeName: String,
        @SerializedName("asset_list") var assetList: List<Asset>
)
