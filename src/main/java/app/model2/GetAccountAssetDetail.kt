/*
 * Account asset response with a failure count and message from account_fail_count and
 * account_fail_msg, plus the entries of account_type_list.
 */
package app.model2

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class GetAccountAssetDetail(
        @SerializedName("account_fail_count")
        var failCount: BigDecimal,
        @SerializedName("account_fail_msg")
        var failMessage: String,
        @SerializedName("account_type_list")
        var accountTypeList: List<AccountType>) : ResponseBase()
