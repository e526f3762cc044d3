package tw.com.obvarel.obvarel.data.dto.asset

import com.google.gson.annotations.SerializedName

/**
 * The balance of one month of the asset trend; month is "yyyy/MM" and order sorts the months.
 */
data class AssetSummary(
    @SerializedName("balance") val balance: AssetBalance,
    @SerializedName("month") val month: String,
    @SerializedName("order") val order: Int = 0
)
