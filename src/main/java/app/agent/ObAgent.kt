package app.agent

import com.google.gson.annotations.SerializedName

/**
 * The open-banking way of linking a bank, with what the user may do there.
 */
data class ObAgent(
    @SerializedName("id") val id: Int,
    @SerializedName("authenticate_enable") val authenticateEnable: Boolean,
    @SerializedName("register_enable") val registerEnable: Boolean,
    @SerializedName("user_registered") val userRegistered: Boolean,
    @SerializedName("status_id") val statusId: Int
)
