/*
 * Carries a transaction's summary, amount, category and type under Gson keys. categoryName and
 * currency are Transient, so Gson skips them and they exist only in memory.
 */
package app.model2

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class ModifiedSplitTransaction(
    @SerializedName("transaction_id")
    private val id: Int?,
    @SerializedName("summary")
    val summary: String,
    @SerializedName("amount")
    val amount: BigDecimal,
    @SerializedName("category_id")
    val categoryId: Int,
    @SerializedName("transaction_type_id")
    val typeId: Int,
    @Transient
    val categoryName: String,
    @Transient
    val currency: String
) : AssetModel
