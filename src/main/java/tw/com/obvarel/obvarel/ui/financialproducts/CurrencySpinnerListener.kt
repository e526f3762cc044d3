/*
 * Keeps the exchange-rate info row in step with the currency spinner by selecting the chosen
 * country in the view holder and recording its id on the adapter.
 */
package tw.com.obvarel.obvarel.ui.financialproducts

import android.view.View
import android.widget.AdapterView
import app.vo.SpinnerCurrency
import tw.com.obvarel.obvarel.ui.financialproducts.ExchangeRateFragment.ExchangeRateListAdapter
import tw.com.obvarel.obvarel.ui.financialproducts.ExchangeRateFragment.ExchangeRateListAdapter.ExchangeRateInfoViewHolder

/**
 * 外幣選擇欄位的監聽器
 */
class CurrencySpinnerListener(
    private val adapter: ExchangeRateListAdapter,
    private val infoViewHolder: ExchangeRateInfoViewHolder,
    private val list: List<SpinnerCurrency>
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Before the adapter is initialized, a selection is always applied and the flag is set;
        // after that, picking the holder's current position again (2 when selectedPosition is 2)
        // is skipped.
        if (adapter.isInitialized) {
            if (position != infoViewHolder.selectedPosition) {
                infoViewHolder.selectCountry(position, list[position])
            }
        } else {
            infoViewHolder.selectCountry(position, list[position])
            adapter.isInitialized = true
        }

        // This runs on every callback, so selectedCurrency follows the spinner even when
        // selectCountry was skipped.
        adapter.selectedCurrency = list[position].id
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
