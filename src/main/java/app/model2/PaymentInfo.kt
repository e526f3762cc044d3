package app.model2

import com.google.gson.annotations.SerializedName

/**
 * One payee (company) of a bill payment type.
 */
data class PaymentInfo(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String
)
