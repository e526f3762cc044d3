package app.model2

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * One budget (spent plan) of the budget list and the home card; dates are epoch seconds.
 */
data class Budget(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val title: String,
    @SerializedName("start") val startDate: Int,
    @SerializedName("end") val endDate: Int,
    @SerializedName("target_amount") val expectedAmount: BigDecimal,
    @SerializedName("current_amount") val spendingAmount: BigDecimal,
    /** Pinned; the list flips it in place when a pin change comes back. */
    @SerializedName("is_pin") var isEnabled: Boolean,
    @SerializedName("is_read") val isRead: Boolean
)
