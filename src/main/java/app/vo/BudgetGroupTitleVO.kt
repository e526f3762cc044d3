/*
 * DetailListItem row carrying a title and whether a check view is shown.
 */
package app.vo

data class BudgetGroupTitleVO(
    val title: String,
    val isShowCheckView:Boolean
): DetailListItem
