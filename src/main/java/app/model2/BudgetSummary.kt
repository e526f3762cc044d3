/*
 * Holds an optional list of spending plans and an optional message read from JSON, compared and
 * hashed by both.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class BudgetSummary {
    @SerializedName("spent_plan_list")
    var budgets: List<Budget>? = null
    @SerializedName("message")
    var message: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BudgetSummary) return false
        if (message != other.message) return false
        if (budgets != other.budgets) return false
        return true
    }

    /**
     * message and budgets are nullable, and Kotlin's Any?.hashCode() gives 0 for null, so an empty
     * instance hashes to 0. A list's hash depends on its elements' hashCode.
     */
    override fun hashCode(): Int {
        var result = message.hashCode()
        result = 31 * result + budgets.hashCode()
        return result
    }

    override fun toString(): String {
        return "BudgetSummaryBean(message=$message, budgets=$budgets)"
    }
}
