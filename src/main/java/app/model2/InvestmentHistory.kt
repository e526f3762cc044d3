package app.model2

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * One month of the investment history chart: date is the month's last second in epoch seconds.
 */
data class InvestmentHistory(
    @SerializedName("date") val date: Int,
    @SerializedName("cost") val cost: BigDecimal,
    @SerializedName("value") val value: BigDecimal
)
