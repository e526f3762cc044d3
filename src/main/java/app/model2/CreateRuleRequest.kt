/*
 * Request body describing a rule: text matchers, amount bounds as BigDecimal, date and week
 * values, tags, an exclude flag, timestamps, a category id and a required name. Every field except
 * the name defaults to null, so callers set only the criteria they need. Unless Gson is set to
 * serialize nulls, those unset fields are left out of the JSON.
 */
package app.model2

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * title is the only parameter without a default, and it comes last. Kotlin callers therefore pass
 * it by name, or pass every earlier value by position.
 */
class CreateRuleRequest(
    @SerializedName("start_with")
    private var startWith: String? = null,
    @SerializedName("end_with")
    private var endWith: String? = null,

    @SerializedName("equal_to")
    private var equalTo: String? = null,

    @SerializedName("includes")
    private var includes: List<String>? = null,

    @SerializedName("not_includes")
    private var notIncludes: List<String>? = null,

    @SerializedName("amount_lt")
    private var amountLt: BigDecimal? = null,

    @SerializedName("amount_gt")
    private var amountGt: BigDecimal? = null,

    @SerializedName("amount_eq")
    private var amountEq: BigDecimal? = null,

    @SerializedName("on_date")
    private var onDate: Int? = null,

    @SerializedName("on_week")
    private var onWeek: Int? = null,

    @SerializedName("tags")
    private var tags: List<String>? = null,

    @SerializedName("transaction_exclude")
    private var transactionExclude: Int? = null,

    @SerializedName("created_at")
    private var createdAt: Int? = null,

    @SerializedName("updated_at")
    private var updatedAt: Int? = null,

    @SerializedName("category_id")
    private var categoryId: Int? = null,

    @SerializedName("name")
    private var title: String
) : DetailMarker {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreateRuleRequest) return false

        if (startWith != other.startWith) return false
        if (endWith != other.endWith) return false
        if (equalTo != other.equalTo) return false
        if (includes != other.includes) return false
        if (notIncludes != other.notIncludes) return false
        // The three amount fields compare through BigDecimal.equals, which also checks scale: 10
        // and 10.00 are unequal here.
        if (amountLt != other.amountLt) return false
        if (amountGt != other.amountGt) return false
        if (amountEq != other.amountEq) return false
        if (onDate != other.onDate) return false
        if (onWeek != other.onWeek) return false
        if (tags != other.tags) return false
        if (transactionExclude != other.transactionExclude) return false
        if (createdAt != other.createdAt) return false
        if (updatedAt != other.updatedAt) return false
        if (categoryId != other.categoryId) return false
        // title is the one non-null field, so its comparison and its hash need no null handling.
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds each field in with the usual multiplier of 31, using 0 for a null field, in the
        // same order as equals. Keeping equals and hashCode over the same fields keeps the rule
        // that equal objects hash alike.
        var result = startWith?.hashCode() ?: 0
        result = 31 * result + (endWith?.hashCode() ?: 0)
        result = 31 * result + (equalTo?.hashCode() ?: 0)
        result = 31 * result + (includes?.hashCode() ?: 0)
        result = 31 * result + (notIncludes?.hashCode() ?: 0)
        result = 31 * result + (amountLt?.hashCode() ?: 0)
        result = 31 * result + (amountGt?.hashCode() ?: 0)
        result = 31 * result + (amountEq?.hashCode() ?: 0)
        result = 31 * result + (onDate?.hashCode() ?: 0)
        result = 31 * result + (onWeek?.hashCode() ?: 0)
        result = 31 * result + (tags?.hashCode() ?: 0)
        result = 31 * result + (transactionExclude?.hashCode() ?: 0)
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + (updatedAt?.hashCode() ?: 0)
        result = 31 * result + (categoryId?.hashCode() ?: 0)
        // The non-null title hashes directly, with no ?: 0 fallback.
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints every field, including unset ones, which show as null.
        return "CreateRuleRequest(startWith=$startWith, endWith=$endWith, equalTo=$equalTo, includes=$includes, notIncludes=$notIncludes, amountLt=$amountLt, amountGt=$amountGt, amountEq=$amountEq, onDate=$onDate, onWeek=$onWeek, tags=$tags, transactionExclude=$transactionExclude, createdAt=$createdAt, updatedAt=$updatedAt, categoryId=$categoryId, title=$title)"
    }
}
