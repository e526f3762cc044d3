/*
 * Holds one currency's investment assets together with its FX rate. Its list uses the key
 * investment_asset_detail, the same key as the parent response's list.
 */
package app.model2

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class InvestmentFxAssetDetailSchema(
        @SerializedName("currency")
        var currency: String,
        @SerializedName("fx_rate")
        var rate: BigDecimal,
        @SerializedName("investment_asset_detail")
        var assetDetailList: List<InvestmentAssetDetailSchema>)
