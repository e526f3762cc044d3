/*
 * Wraps one BigDecimal expense figure read from the expense_last_month key, and compares and
 * hashes by that value alone.
 */
package app.model2

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class LastMonthExpenseDetail protected constructor() : ResponseBase() {
    /**
     * Stays unset if the key is missing, and equals, hashCode and toString then throw when they
     * read it.
     */
    @SerializedName("expense_last_month")
    lateinit var lastMonthExpense: BigDecimal
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LastMonthExpenseDetail) return false
        // BigDecimal equality counts scale, so 10.0 and 10.00 make two details unequal.
        return !(lastMonthExpense != other.lastMonthExpense)
    }

    override fun hashCode(): Int {
        return lastMonthExpense.hashCode()
    }

    override fun toString(): String {
        return "LastMonthExpenseDetail(lastMonthExpense=$lastMonthExpense)"
    }

}
