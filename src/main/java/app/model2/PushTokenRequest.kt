/*
 * Request body sending a private AAID string and a token under aaid and fcm_token.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class PushTokenRequest(
        @SerializedName("aaid") private val AAID: String,
        @SerializedName("fcm_token") private val token: String
) : DetailMarker
