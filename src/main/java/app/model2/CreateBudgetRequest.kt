/*
 * Request body for creating a budget, with a name, Int start and end, a repeat flag, a target
 * amount, linked asset and category ids, optional tags and a notify flag. It also implements
 * DetailMarker.
 */
package app.model2

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class CreateBudgetRequest(
    @SerializedName("name") private val name: String,
    @SerializedName("start") private val startTime: Int,
    @SerializedName("end") private val endTime: Int?,
    @SerializedName("repeatable") private val repeatable: Boolean,
    @SerializedName("target_amount") private val amount: BigDecimal,
    @SerializedName("asset_id_list") private val assetIds: List<Int>,
    @SerializedName("category_id_list") private val categoryIds: List<Int>,
    @SerializedName("tag_list") private val tags:List<String>?,
    @SerializedName("notify_enabled") private val notifyEnabled: Boolean
) : DetailMarker
