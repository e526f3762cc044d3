/*
 * Request body for applying an installment on a bill. Gson maps each field to its snake_case name,
 * and the amount is a BigDecimal so money values stay exact.
 */
package app.model2

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class ApplyInstallmentRequest(
    @SerializedName("bill_id")
    val billId: Int,
    @SerializedName("installment_times")
    val installmentTimes: Int,
    @SerializedName("agreement_version")
    val agreeVersion: String,
    @SerializedName("amount")
    val amount: BigDecimal
): DetailMarker
