package app.model2

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class LastMonthExpenseDetail protected constructor() : ResponseBase() {
    @SerializedName("expense_last_month")
    lateinit var lastMonthExpense: BigDecimal
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LastMonthExpenseDetail) return false
        val that = other
        // BigDecimal equality depends on scale: 10.0 and 10.00 compare unequal and may hash
        // differently.
        return !(lastMonthExpense != that.lastMonthExpense)
    }

    override fun hashCode(): Int {
        var result = lastMonthExpense.hashCode()
        return result
    }

    override fun toString(): String {
        return "LastMonthExpenseDetail(lastMonthExpense=$lastMonthExpense)"
    }

}
