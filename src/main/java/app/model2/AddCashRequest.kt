/*
 * Carries the fields for adding a cash record, which Gson writes under snake_case JSON keys.
 * equals and hashCode use the same eight fields, so two requests with the same content compare
 * equal and hash alike.
 */
package app.model2

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Only time has no default, so every construction must pass it. type defaults to 1, and summary
 * and note default to empty strings rather than null.
 */
class AddCashRequest(
    @SerializedName("asset_id")
    var assetId: Int? = null,
    @SerializedName("category_id")
    var categoryId: Int? = null,
    @SerializedName("amount")
    var amount: BigDecimal? = null,
    @SerializedName("summary")
    var summary: String = "",
    @SerializedName("time")
    var time: Int,
    @SerializedName("type")
    var type: Int = 1,
    @SerializedName("tags")
    var tags: List<String>? = null,
    @SerializedName("note")
    var note: String = "",
) : DetailMarker {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddCashRequest) return false
        if (assetId != other.assetId) return false
        if (categoryId != other.categoryId) return false
        // BigDecimal equality counts scale, so amounts of 5.0 and 5.00 make two requests unequal.
        if (amount != other.amount) return false
        if (summary != other.summary) return false
        if (time != other.time) return false
        if (type != other.type) return false
        if (tags != other.tags) return false
        return !(note != other.note)
    }

    override fun hashCode(): Int {
        // Null fields hash as 0. For example, a null assetId followed by a categoryId of 3 gives
        // 31 * 0 + 3 = 3 after the next step, and later steps may overflow and wrap within Int.
        var result = assetId?.hashCode() ?: 0
        result = (31 * result + (categoryId?.hashCode() ?: 0))
        result = (31 * result + (amount?.hashCode() ?: 0))
        result = (31 * result + summary.hashCode())
        result = (31 * result + time)
        result = (31 * result + type)
        result = (31 * result + (tags?.hashCode() ?: 0))
        result = (31 * result + note.hashCode())
        return result
    }

    override fun toString(): String {
        return "AddCashRequest(assetId=$assetId, categoryId=$categoryId, amount=$amount, summary=$summary, time=$time, type=$type, tags=$tags, note=$note)"
    }

}
