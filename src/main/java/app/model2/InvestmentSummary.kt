/*
 * Holds Gson-mapped investment totals: current value, unrealized value and unrealized rate. It
 * also holds a list of per-asset-type percentages, and compares, hashes and prints all of these as
 * one value.
 */
package app.model2

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class InvestmentSummary(
		@SerializedName("total_current_value")
		val totalAmount: BigDecimal,
		@SerializedName("total_unrealized_value")
		val totalUnrealizedValue: BigDecimal,
		@SerializedName("total_unrealized_roi")
		val totalUnrealizedRate: BigDecimal,
		@SerializedName("asset_type_percent_list")
		val assetPercentList: MutableList<AssetWithPercentBean>
) {
	override fun equals(other: Any?): Boolean {
		if (this === other)
			return true
		else if (other !is InvestmentSummary)
			return false
		// BigDecimal.equals checks scale, so totals of 5.0 and 5.00 make two summaries unequal.
		if (totalAmount != other.totalAmount) return false
		if (totalUnrealizedValue != other.totalUnrealizedValue) return false
		if (totalUnrealizedRate != other.totalUnrealizedRate) return false
		// The lists are compared element by element, and order matters.
		if (assetPercentList != other.assetPercentList) return false
		return true
	}

	/**
	 * Combines the four hashes with 31 * result + hash, in the same order equals checks them.
	 */
	override fun hashCode(): Int {
		var result = totalAmount.hashCode()
		result = 31 * result + totalUnrealizedValue.hashCode()
		result = 31 * result + totalUnrealizedRate.hashCode()
		result = 31 * result + assetPercentList.hashCode()
		return result
	}

	/**
	 * The output is labelled InvestmentSummarySchema.
	 */
	override fun toString(): String {
		return "InvestmentSummarySchema(totalAmount=$totalAmount, " +
				"totalUnrealizedValue=$totalUnrealizedValue, " +
				"totalUnrealizedRate=$totalUnrealizedRate, " +
				"assetPercentList=$assetPercentList)"
	}
}
