/*
 * Wraps one BudgetSummary bean as a home summary item.
 */
package tw.com.obvarel.obvarel.ui.main.home

import app.model2.BudgetSummary

data class HomeBudgetVO(
    val bean: BudgetSummary
): HomeSummary
