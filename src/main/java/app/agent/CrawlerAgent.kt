package app.agent

import app.model2.AccountInfo
import app.model2.ProviderInfo
import com.google.gson.annotations.SerializedName

/**
 * One credential-login (crawler) way of linking a bank.
 */
data class CrawlerAgent(
    @SerializedName("id") val id: Int,
    @SerializedName("icon_url") val iconUrl: String,
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: AccountInfo?,
    @SerializedName("status_id") val statusId: Int,
    @SerializedName("supported_type_info_list") val supportedTypeInfoList: List<ProviderInfo>,
    @SerializedName("sync_method_info_list") val syncMethodInfoList: List<String>
)
