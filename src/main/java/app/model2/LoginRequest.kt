/*
 * Login body holding account and password in private fields sent as user_account and password.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class LoginRequest(
        @SerializedName("user_account")
        private val account: String,

        @SerializedName("password")
        private val pwd: String

) : DetailMarker
