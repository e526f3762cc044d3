package app.model2

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Detail of GET pages/transaction-check-page (UndecidedTransferPage): the month's totals, the
 * possible transfers to confirm and how many transactions lack a category.
 */
data class UndecidedTransferDetail(
    @SerializedName("total") val total: BigDecimal,
    @SerializedName("income") val income: BigDecimal,
    @SerializedName("expense") val expense: BigDecimal,
    @SerializedName("transfer_count") val transferCount: Int,
    @SerializedName("category_count") val categoryCount: Int,
    @SerializedName("transfer_list") val transferList: List<UndeterminedBean>
) : ResponseBase()
