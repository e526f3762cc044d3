/*
 * DetailListItem row wrapping a Budget, with a flag marking it as history.
 */
package app.vo

import app.model2.Budget

data class BudgetPreviewVO(
    val schema: Budget,
    val isHistory:Boolean
):DetailListItem
