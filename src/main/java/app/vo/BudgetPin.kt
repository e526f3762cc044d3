/*
 * Pairs a budget id with its pinned flag; both are read-only.
 */
package app.vo

data class BudgetPin(
    val isPin:Boolean,
    val budgetId:Int
)
