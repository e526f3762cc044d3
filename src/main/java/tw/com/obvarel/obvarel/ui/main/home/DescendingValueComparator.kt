package tw.com.obvarel.obvarel.ui.main.home

import app.model2.CategorySummaryDetail

class DescendingValueComparator<T> : Comparator<CategorySummaryDetail> {
    override fun compare(p0: CategorySummaryDetail?, p1: CategorySummaryDetail?): Int {
        // The arguments are swapped so a larger percent sorts first. A null argument throws.
        return compareValues(p1!!.percent, p0!!.percent)
    }
}
