/*
 * Request body for session authorisation. The "authCode" key is camelCase, unlike the snake_case
 * keys beside it.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class SessionAuthRequest(
    @SerializedName("account_id") val accountId: Int,
    @SerializedName("session_key_prefix") val sessionKeyPrefix: String,
    @SerializedName("authCode") val authCode: String
) : DetailMarker
