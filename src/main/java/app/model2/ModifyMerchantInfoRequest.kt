/*
 * Request body with an optional iid, a username and a password, which Gson serializes under those
 * keys.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class ModifyMerchantInfoRequest(
    @SerializedName("iid") private val iid: String?,
    @SerializedName("username") private val userName: String,
    @SerializedName("password") private val password: String
) : DetailMarker
