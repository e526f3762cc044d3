/*
 * Keeps only entries at indexes 0 through 3, ignoring the entry itself.
 */
package tw.com.obvarel.obvarel.ui.main.home

import app.model2.CategorySummaryDetailBean

object TopFourFilter : Function2<Int, CategorySummaryDetailBean, Boolean> {
    override operator fun invoke(index: Int, entry: CategorySummaryDetailBean): Boolean = index < 4
}
