/*
 * Holds an account and a code, which Gson names user_account and authcode.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class AuthRequest(
    @SerializedName("user_account")
    val account: String,

    @SerializedName("authcode")
    val code: String
) : DetailMarker
