package app.model2

import com.google.gson.annotations.SerializedName

/**
 * 忽略分期付款 use case
 */
data class InstallmentIgnoreRequest(
    @SerializedName("installment_item_id")
    val id: Int,
    @SerializedName("ignore")
    val isIgnore: Boolean
) : DetailMarker
