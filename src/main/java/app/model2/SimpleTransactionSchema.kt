/*
 * Maps a transaction record from JSON through Gson keys. It keeps both an original amount and a
 * twd amount as BigDecimal, and its times as Int values. Tags and notes may be null, and notes is
 * private.
 */
package app.model2

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * The property categoryId is filled from root_category_id, and transactionType from
 * transaction_type_id.
 */
data class SimpleTransactionSchema(
    @SerializedName("id")
    val id: Int,
    @SerializedName("bank_id")
    val bankId: Int,
    @SerializedName("time")
    val time: Int,
    @SerializedName("itime")
    val iTime: Int,
    @SerializedName("ptime")
    val pTime: Int,
    @SerializedName("summary")
    val summary: String,
    @SerializedName("origin_amount")
    val originAmount: BigDecimal,
    @SerializedName("twd_amount")
    val twdAmount: BigDecimal,
    @SerializedName("currency_id")
    val currencyId: String,
    @SerializedName("is_split")
    val isSplit: Boolean,
    @SerializedName("is_not_charged")
    val isNotCharged: Boolean,
    @SerializedName("transaction_type_id")
    val transactionType: Int,
    @SerializedName("tags")
    val tags: List<String>?,
    @SerializedName("notes")
    private val notes: String?,
    @SerializedName("asset_name")
    val assetName: String,
    @SerializedName("root_category_id")
    val categoryId: Int
) : AssetModel
