package app.model2

import com.google.gson.annotations.SerializedName

/**
 * What a budget counts: the chosen asset ids, category ids and tag names.
 */
data class PlanDetailInfo(
    @SerializedName("asset_id_list") val assetIds: List<Int>,
    @SerializedName("category_id_list") val categoryIds: List<Int>,
    @SerializedName("tag_list") val tags: List<String>
)
