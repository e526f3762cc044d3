package app.agent

import app.model2.ProviderInfo
import com.google.gson.annotations.SerializedName

/**
 * The open-banking way of linking a bank, with what the user may do there.
 */
data class ObAgent(
    @SerializedName("id") val id: Int,
    @SerializedName("authenticate_enable") val authenticateEnable: Boolean,
    @SerializedName("register_enable") val registerEnable: Boolean,
    @SerializedName("user_registered") val userRegistered: Boolean,
    @SerializedName("status_id") val statusId: Int,
    @SerializedName("is_provide_iid") val isProvideIid: Boolean,
    @SerializedName("supported_type_info_list") val supportedTypeInfoList: List<ProviderInfo>,
    @SerializedName("sync_method_info_list") val syncMethodInfoList: List<String>
)
