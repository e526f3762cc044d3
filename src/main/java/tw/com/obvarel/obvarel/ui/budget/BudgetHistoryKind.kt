/*
 * Possible outcomes of loading the budget history: loaded, empty or failed.
 */
package tw.com.obvarel.obvarel.ui.budget

sealed class BudgetHistoryKind {
    object StateLoaded : BudgetHistoryKind()

    object StateEmpty : BudgetHistoryKind()

    object StateFailed : BudgetHistoryKind()
}
