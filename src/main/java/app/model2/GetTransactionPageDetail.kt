package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Detail of GET pages/transaction-page (AssetListResponse): the transactions of a period with the
 * accounts and categories they refer to by id.
 */
data class GetTransactionPageDetail(
    @SerializedName("account_list") val accounts: List<BankSchema>,
    @SerializedName("category_list") val categories: List<Category>,
    @SerializedName("transaction_list") val transactions: List<SimpleTransactionSchema>
) : ResponseBase()
