/*
 * Request body sending only a private account string as user_account.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class UserAccountRequest(
        @SerializedName("user_account")
        private val account: String
) : DetailMarker
