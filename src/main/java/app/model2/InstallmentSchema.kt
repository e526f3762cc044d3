package app.model2

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * One month of future card installments: time is in epoch seconds.
 */
data class InstallmentSchema(
    @SerializedName("time") val time: Long,
    @SerializedName("total_amount") val totalAmount: BigDecimal
)
