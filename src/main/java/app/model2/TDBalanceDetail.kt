package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Detail of GET /fin-product/balance (TDBalancePage): the user's balance at each bank.
 */
data class TDBalanceDetail(
    @SerializedName("balance_list") val balanceList: List<BankTdBalance>
) : ResponseBase()
