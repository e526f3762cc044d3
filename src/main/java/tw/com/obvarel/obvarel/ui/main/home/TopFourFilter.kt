package tw.com.obvarel.obvarel.ui.main.home

import app.model2.CategorySummaryDetail

object TopFourFilter : Function2<Int, CategorySummaryDetail, Boolean> {
    /**
     * Keeps indices 0–3, the same cutoff of 4 that OtherPercentageAccumulator uses.
     */
    override operator fun invoke(index: Int, entry: CategorySummaryDetail): Boolean = index < 4
}
