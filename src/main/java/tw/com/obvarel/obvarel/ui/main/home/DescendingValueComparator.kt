/*
 * Orders category summaries by percent, highest first, by passing the second bean first to
 * compareValues.
 */
package tw.com.obvarel.obvarel.ui.main.home

import app.model2.CategorySummaryDetailBean

class DescendingValueComparator<T> : Comparator<CategorySummaryDetailBean> {
    override fun compare(p0: CategorySummaryDetailBean?, p1: CategorySummaryDetailBean?): Int {
        return compareValues(p1!!.percent, p0!!.percent)
    }
}
