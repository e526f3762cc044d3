/*
 * One point of investment history: the total unrealized and realized values on one date, read by
 * Gson.
 */
package app.model2

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class InvestmentHistory(
    @SerializedName("date")
    val date: Int,
    @SerializedName("total_unrealized_value")
    val unrealizedValue: BigDecimal,
    @SerializedName("total_realized_value")
    val realizedValue: BigDecimal
)
