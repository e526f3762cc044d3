/*
 * A named rule record from JSON, with text-match conditions, BigDecimal amount comparisons, Int
 * on_date and on_week values, tags, an exclusion code, an optional category, an id and Int
 * timestamps.
 */
package app.model2

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class RuleSchema(
    @SerializedName("start_with") val startWith: String?,
    @SerializedName("end_with") val endWith: String?,
    @SerializedName("equal_to") val equalTo: String?,
    @SerializedName("includes") val includes: List<String>?,
    @SerializedName("not_includes") val notIncludes: List<String>?,
    @SerializedName("amount_lt") val amountLt: BigDecimal?,
    @SerializedName("amount_gt") val amountGt: BigDecimal?,
    @SerializedName("amount_eq") val amountEq: BigDecimal?,
    @SerializedName("on_date") val onDate: Int?,
    @SerializedName("on_week") val onWeek: Int?,
    @SerializedName("tags") val tags: List<String>?,
    @SerializedName("transaction_exclude") val transactionExclude: Int?,
    @SerializedName("created_at") val createdAt: Int,
    @SerializedName("updated_at") private val updatedAt: Int,
    @SerializedName("category") val category: Category?,
    @SerializedName("name") val ruleName: String,
    @SerializedName("id") val id: Int
)
