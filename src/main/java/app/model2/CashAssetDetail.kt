/*
 * Response detail that Gson fills from the cash_asset_list JSON array.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class CashAssetDetail(
    @SerializedName("cash_asset_list") val cashList: List<CashAsset>
) : ResponseBase()
