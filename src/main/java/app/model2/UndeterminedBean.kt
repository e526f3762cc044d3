package app.model2

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * One possible transfer: the booking it starts from and the transactions it may pair with.
 */
data class UndeterminedBean(
    @SerializedName("time") val time: Int,
    @SerializedName("summary") val summary: String,
    @SerializedName("amount") val amount: BigDecimal,
    @SerializedName("asset_name") val assetName: String,
    @SerializedName("bank_code") val bankCode: String,
    @SerializedName("bank_name") val bankName: String,
    @SerializedName("category") val category: Category,
    @SerializedName("action") val action: String?,
    @SerializedName("transaction_list") val transactionList: List<UndeterminedTransaction>
)
