/*
 * Holds a Gson-mapped "asset_list" array of untyped elements, and compares, hashes and prints each
 * instance by that list alone.
 */
package app.model2

import com.google.gson.annotations.SerializedName

public class AssetListDetail protected constructor() : ResponseBase() {

	@SerializedName("asset_list")
	lateinit var assets: MutableList<Any>
		private set

	override fun equals(other: Any?): Boolean {
		if (this === other)
			return true
		else if (other !is AssetListDetail)
			return false
		// The lists are compared element by element, and order matters.
		if (assets != other.assets) return false
		return true
	}

	override fun hashCode(): Int {
		return assets.hashCode()
	}

	override fun toString(): String {
		return "AssetListDetail(assets=$assets)"
	}

}
