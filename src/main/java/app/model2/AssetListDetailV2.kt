/*
 * Gson response body carrying the asset list, with equality and hash based only on that list.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class AssetListDetailV2 protected constructor() : ResponseBase() {

	/**
	 * Gson sets this by reflection; reading it before then throws, which also makes equals,
	 * hashCode and toString throw.
	 */
	@SerializedName("asset_list")
	lateinit var assets: List<AssetItem>

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is AssetListDetailV2) return false

		if (assets != other.assets) return false

		return true
	}

	override fun hashCode(): Int {
		return assets.hashCode()
	}

	override fun toString(): String {
		return "AssetListDetailV2(assets=$assets)"
	}
}
