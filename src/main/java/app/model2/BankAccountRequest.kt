package app.model2

import com.google.gson.annotations.SerializedName

/**
 * @param accountId 帳戶id
 * @param bankCode 金融代號
 */
class BankAccountRequest (
    @SerializedName("account_id")
    val accountId: Int?,
    @SerializedName("bank_code")
    val bankCode: String): DetailMarker
