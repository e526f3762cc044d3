/*
 * Response holding investment asset groups, one per currency, from the key
 * investment_asset_detail.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class InvestmentFxAssetDetail(
        @SerializedName("investment_asset_detail")
        var details: List<InvestmentFxAssetDetailSchema>) : ResponseBase()
