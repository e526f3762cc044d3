package model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * One line of the balance sheet (an asset or liability kind and its amount, null while the user
 * holds none of that kind).
 */
data class BalanceSheetField(
    @SerializedName("title") val title: String,
    @SerializedName("amount") val amount: BigDecimal?,
    @SerializedName("kind") val kind: Int
)
