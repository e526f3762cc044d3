/*
 * Sums the percent of every entry from index 4 onward into a shared float ref, returning each
 * entry unchanged; indexes 0 to 3 add nothing.
 */
package tw.com.obvarel.obvarel.ui.main.home

import app.model2.CategorySummaryDetailBean
import kotlin.jvm.internal.Ref

class OtherPercentageAccumulator(
    private val otherPercentage: Ref.FloatRef
) : Function2<Int, CategorySummaryDetailBean, CategorySummaryDetailBean> {
    override operator fun invoke(index: Int, entry: CategorySummaryDetailBean): CategorySummaryDetailBean {
        if (index >= 4) {
            otherPercentage.element += entry.percent.toFloat()
        }
        return entry
    }
}
