/*
 * Maps one transaction record from snake_case JSON keys onto a data class. The generated equals,
 * hashCode, copy and toString cover every property.
 */
package app.model2

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * originAmount and twdAmount are BigDecimal, so they keep exact decimal amounts. userDefineNote
 * and creditDetail are the only properties typed to allow null, and currency is read from the
 * "currency_id" key.
 */
data class TransactionDetailSchema(
    @SerializedName("id")
    val id: Int,
    @SerializedName("asset_id")
    val assetId: Int,
    @SerializedName("bank_id")
    val bankId: Int,
    @SerializedName("category_id")
    val categoryId: Int,
    @SerializedName("itime")
    val itime: Int,
    @SerializedName("ptime")
    val ptime: Int,
    @SerializedName("summary")
    val summary: String,
    @SerializedName("remark")
    val remark: String,
    @SerializedName("origin_amount")
    val originAmount: BigDecimal,
    @SerializedName("twd_amount")
    val twdAmount: BigDecimal,
    @SerializedName("currency_id")
    val currency: String,
    @SerializedName("user_define_summary")
    val userDefineSummary: String,
    @SerializedName("user_define_note")
    val userDefineNote: String?,
    @SerializedName("transaction_type")
    val transactionType: Int,
    @SerializedName("tags")
    val tags: List<String>,
    @SerializedName("is_split")
    val isSplit: Boolean,
    @SerializedName("credit_detail")
    val creditDetail: TransactionCreditDetailSchema?
)
