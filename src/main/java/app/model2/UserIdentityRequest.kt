/*
 * Request body pairing a user account string with an iid string, serialized as user_account and
 * iid.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class UserIdentityRequest (
    @SerializedName("user_account")
    val account: String,
    @SerializedName("iid")
    val iid: String
): DetailMarker
