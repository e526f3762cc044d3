/*
 * Response holding portfolio totals as BigDecimal values plus a Float ROI, filled by Gson through
 * the protected no-arg constructor. equals, hashCode and toString read all three lateinit
 * properties, so each throws UninitializedPropertyAccessException if the matching key was missing.
 */
package app.model2

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class SecuritiesHoldingStatisticDetail protected constructor() : ResponseBase() {

    @SerializedName("totalCost")
    private lateinit var totalCost: BigDecimal

    @SerializedName("totalNetValue")
    lateinit var totalNetValue: BigDecimal

    @SerializedName("totalRoi")
    var totalRoi: Float = 0f

    @SerializedName("totalUnrealizedValue")
    lateinit var totalUnrealizedValue: BigDecimal

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SecuritiesHoldingStatisticDetail) return false
        // BigDecimal equality includes scale, so 1.0 and 1.00 are unequal here.
        if (totalCost != other.totalCost) return false
        if (totalNetValue != other.totalNetValue) return false
        // compareTo treats NaN as equal to NaN and 0.0 as different from -0.0, matching
        // Float.hashCode.
        if (totalRoi.compareTo(other.totalRoi) != 0) return false
        if (totalUnrealizedValue != other.totalUnrealizedValue) return false
        return true
    }

    override fun hashCode(): Int {
        return ((totalCost.hashCode() * 31 + totalNetValue.hashCode()) * 31 + totalRoi.hashCode()) * 31 +
                totalUnrealizedValue.hashCode()
    }

    override fun toString(): String {
        return "SecuritiesHoldingStatisticDetail(totalCost=$totalCost, totalNetValue=$totalNetValue, " +
                "totalRoi=$totalRoi, totalUnrealizedValue=$totalUnrealizedValue)"
    }
}
