/*
 * Four BigDecimal totals that Gson fills from the deposit, credit, investment and loan keys; all
 * four are private to the class.
 */
package app.model2

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class AssetSummaryBean(
    @SerializedName("deposit") private val deposit: BigDecimal,
    @SerializedName("credit") private val credit: BigDecimal,
    @SerializedName("investment") private val investment: BigDecimal,
    @SerializedName("loan") private val loan: BigDecimal
)
