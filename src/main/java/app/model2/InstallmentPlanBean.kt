/*
 * Describes one installment plan for a card as parsed by Gson, with amounts and rates in
 * BigDecimal to avoid binary rounding. The first amount, first range and fee are declared
 * non-null, while the first rate and every last-period field are nullable.
 */
package app.model2

import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

data class InstallmentPlanBean(
    @SerializedName("card_id") val cardId: String,
    @SerializedName("installment_times") val times: Int,
    @SerializedName("rate") val rate: BigDecimal,
    @SerializedName("average_amount") val avgAmount: BigDecimal,
    @SerializedName("first_amount") val firstAmount: BigDecimal,
    @SerializedName("first_rate") val firstRate: BigDecimal?,
    @SerializedName("first_month_range") val firstMonthRange: String,
    @SerializedName("last_amount") val lastAmount: BigDecimal?,
    @SerializedName("last_rate") val lastRate: BigDecimal?,
    @SerializedName("last_month_range") val lastMonthRange: String?,
    @SerializedName("fee") val fee: BigDecimal
)
