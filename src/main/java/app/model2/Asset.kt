package app.model2

import com.google.gson.annotations.SerializedName

/**
 * One asset the budget editor offers (spent/options/assetList); bankId is the id of its entry in
 * the reply's bank_list.
 */
data class Asset(
    @SerializedName("asset_id") val id: Int,
    @SerializedName("account_id") val bankId: Int,
    @SerializedName("asset_name") val name: String,
    @SerializedName("bank_account") val accountNumber: String?
)
