package app.model2

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * One month of future card installments (its items and their total): time is in epoch seconds.
 */
data class InstallmentSchema(
    @SerializedName("time") val time: Long,
    @SerializedName("total_amount") val totalAmount: BigDecimal,
    @SerializedName("installment_item_list") val items: List<InstallmentItemSchema>?
)
