/*
 * Request body with asset and category id lists plus an optional tag list, for Gson to serialize.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class LastMonthExpenseRequest(
    @SerializedName("asset_id_list") private val assetIds: List<Int>,
    @SerializedName("category_id_list") private val categoryIds: List<Int>,
    @SerializedName("tag_list") private val tags: List<String>?
)
