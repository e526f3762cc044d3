/*
 * Response combining a bank status and an OAuth status, read from the keys bank_status and
 * oauth_status.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class OpenApiStatusDetail(
        @SerializedName("bank_status")
        var bankStatusBean: BankStatus,
        @SerializedName("oauth_status")
        var oauthStatusBean: OauthStatusBean) : ResponseBase()
