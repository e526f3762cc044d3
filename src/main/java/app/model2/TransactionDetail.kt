package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Transaction detail response extending ResponseBase, holding a category, asset, bank and
 * transaction schema; bank is private to the class.
 */
data class TransactionDetail(
    @SerializedName("category") val category: Category,
    @SerializedName("asset") val asset: SimpleAsset,
    @SerializedName("bank") private val bank: BankSchema,
    @SerializedName("transaction") val transaction: TransactionDetailSchema
) : ResponseBase()
