/*
 * Pairs an AssetSchema read from "asset_detail" with an ExtraAssetInfo read from "extra_info",
 * both filled by Gson, and gives value equality over the two.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class AssetPageDetail protected constructor() : ResponseBase() {
    @SerializedName("asset_detail")
    lateinit var assetDetail: AssetSchema

    @SerializedName("extra_info")
    lateinit var extraInfo: ExtraAssetInfo

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AssetPageDetail) return false
        if (assetDetail != other.assetDetail) return false
        if (extraInfo != other.extraInfo) return false
        return true
    }

    /**
     * Mixes the two hashes as assetDetail * 31 + extraInfo, covering the same fields equals
     * checks. An unset field throws here.
     */
    override fun hashCode(): Int {
        return assetDetail.hashCode() * 31 + extraInfo.hashCode()
    }

    override fun toString(): String {
        return "AssetPageDetail(assetDetail=$assetDetail, extraInfo=$extraInfo)"
    }
}
