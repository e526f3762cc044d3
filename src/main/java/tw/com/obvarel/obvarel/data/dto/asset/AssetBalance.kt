package tw.com.obvarel.obvarel.data.dto.asset

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Assets, liabilities and their difference at one point in time.
 */
data class AssetBalance(
    @SerializedName("net_assets") val netAssets: BigDecimal,
    @SerializedName("assets") val assets: BigDecimal,
    @SerializedName("liabilities") val liabilities: BigDecimal
)
