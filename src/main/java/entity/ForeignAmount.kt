package entity

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * An amount in its own currency, as the asset trend lists a foreign-currency holding next to its
 * TWD value.
 */
data class ForeignAmount(
    @SerializedName("currency") val currency: String,
    @SerializedName("amount") val amount: BigDecimal
)
