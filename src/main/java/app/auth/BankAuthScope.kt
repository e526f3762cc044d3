package app.auth

import com.google.gson.annotations.SerializedName

/**
 * One open-banking data scope of an account and whether it is granted.
 */
data class BankAuthScope(
    @SerializedName("label") val label: String,
    @SerializedName("is_authorized") val isAuthorized: Boolean
)
