/*
 * Installment calculation result: optional minimum and maximum BigDecimal amounts, plus a list of
 * InstallmentPlanBean plans read from plan_list.
 */
package app.model2

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class CalInstallmentBean(
    @SerializedName("max_amount") val maxAmount: BigDecimal?,
    @SerializedName("min_amount") val minAmount: BigDecimal?,
    @SerializedName("plan_list") val planList: List<InstallmentPlanBean>
)
