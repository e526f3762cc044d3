/*
 * Response wrapper that Gson fills with the list found under investment_asset_detail. equals,
 * hashCode and toString all defer to that list.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * The protected constructor blocks ordinary callers, and details stays unset until Gson assigns
 * it; reading it before then throws.
 */
class InvestmentAssetDetail protected constructor() : ResponseBase() {
    @SerializedName("investment_asset_detail")
    lateinit var details: List<InvestmentAssetDetailSchema>

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InvestmentAssetDetail) return false

        if (details != other.details) return false

        return true
    }

    override fun hashCode(): Int {
        return details.hashCode()
    }

    override fun toString(): String {
        return "InvestmentAssetDetail(details=$details)"
    }
}
