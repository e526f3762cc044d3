/*
 * Requests more transactions when a downward scroll comes to rest near the list end. onScrolled
 * records the direction, and onScrollStateChanged checks the position once the list is idle.
 */
package tw.com.obvarel.obvarel.ui.main.account

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

// 向下捲動接近列表底部時載入更多交易
internal class CardListScrollListener(private val fragment: CreditCardAssetDetailFragment): RecyclerView.OnScrollListener() {

    /**
     * Overwritten on every onScrolled call, so only the last delta before idle counts.
     */
    private var isSlidingDown = false

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        val layoutManager = fragment.binding.rcv.layoutManager as LinearLayoutManager
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val lastItem = layoutManager.findLastVisibleItemPosition()
            val itemCount = fragment.binding.rcv.adapter?.itemCount ?: 0
            // With 50 items this gives 40, so stopping on position 40 or later loads more. With
            // fewer than 10 items, any downward stop qualifies.
            val shouldLoadMore = itemCount - 10
            if (isSlidingDown && lastItem >= shouldLoadMore) {
                fragment.viewModel.loadTransactions(
                    assetId = fragment.asset?.assetId!!,
                    timeType = if(fragment.prefUtil.getTransactionSort() == 0) "itime" else "ptime",
                    reload = false,
                    cardNumber = fragment.selectedCardNumber
                )
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        isSlidingDown = dy > 0
    }
}
