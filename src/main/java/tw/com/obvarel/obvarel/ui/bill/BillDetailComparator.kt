/*
 * Orders transactions newest first by a time field chosen from the view model's current filter
 * settings.
 */
package tw.com.obvarel.obvarel.ui.bill

import app.model2.SimpleTransactionSchema

/**
 * 由大到小排序：排序類型為 0 時比較 iTime，否則比較 pTime
 */
class BillDetailComparator(private val viewModel: BillViewModel) :
    Comparator<SimpleTransactionSchema> {
    override fun compare(p0: SimpleTransactionSchema, p1: SimpleTransactionSchema): Int {
        // Putting p1's key first reverses the natural order. The sort type is re-read on every
        // comparison, so changing it during a sort mixes keys.
        return compareValues(if (viewModel.filterState.sortType == 0) p1.iTime else p1.pTime,
            if (viewModel.filterState.sortType == 0) p0.iTime else p0.pTime)
    }
}
