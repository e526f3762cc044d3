/*
 * Re-renders the exchange-rate chart for the chosen period tab, storing the tab position on the
 * adapter and drawing from the history list given at construction.
 */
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
) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab is treated as position 0.
        adapter.tabPosition = tab?.position ?: 0
        // Cleared here, so the check in onTabReselected rerenders only once per currency change.
        adapter.isCurrencySelected = false
        // Positions 0 to 2 pass through unchanged, and any higher position, such as 5, renders as
        // 3.
        viewHolder.renderChartFor(
            when (adapter.tabPosition) {
                0 -> 0
                1 -> 1
                2 -> 2
                else -> 3
            },
            detail.historyList
        )
    }

    /**
     * Reselecting the current tab does nothing unless a currency was just selected; in that case
     * it runs the full selection path.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {
        if (adapter.isCurrencySelected) {
            onTabSelected(tab)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }
}
