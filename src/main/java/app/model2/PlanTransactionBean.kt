package app.model2

import com.google.gson.annotations.SerializedName

/**
 * The spent_plan_transaction part of a budget detail: the transactions the budget counts, with the
 * banks and categories they refer to by id.
 */
data class PlanTransactionBean(
    @SerializedName("bank_list") val banks: List<BankSchema>,
    @SerializedName("category_list") val categories: List<Category>,
    @SerializedName("transaction_list") val transactions: List<SimpleTransactionSchema>
)
