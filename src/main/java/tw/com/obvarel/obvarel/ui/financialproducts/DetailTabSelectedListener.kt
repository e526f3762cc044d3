package tw.com.obvarel.obvarel.ui.financialproducts

import com.google.android.material.tabs.TabLayout
import app.model2.CurrencyRateHistory
import tw.com.obvarel.obvarel.ui.financialproducts.ExchangeRateFragment.ExchangeRateListAdapter
import tw.com.obvarel.obvarel.ui.financialproducts.ExchangeRateFragment.ExchangeRateListAdapter.ChartViewHolder

/**
 * 選取圖表月期的 listener
 */
class DetailTabSelectedListener(
    private val adapter: ExchangeRateListAdapter,
    private val viewHolder: ChartViewHolder,
    private val detail: CurrencyRateHistory
) : TabLayout.d_2 {

    override fun c(tab: TabLayout.Tab?) {
        // A null tab resets the position to 0.
        adapter.tabPosition = tab?.g() ?: 0
        // Cleared here, so the check in a() rerenders only once per currency change.
        adapter.isCurrencySelected = false
        viewHolder.renderChartFor(
            timeType = when (adapter.tabPosition) {
                0 -> 0
                1 -> 1
                2 -> 2
                else -> 3
            },
            historyList = detail.historyList
        )
    }

    override fun a(tab: TabLayout.Tab?) {
        if (adapter.isCurrencySelected) {
            c(tab)
        }
    }

    override fun b(tab: TabLayout.Tab?) {
    }
}
