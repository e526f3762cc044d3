package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Detail of GET auth/token: a short-lived token that web pages opened from the app take as the
 * token query parameter.
 */
data class AuthToken(
    @SerializedName("token") val token: String
) : ResponseBase()
