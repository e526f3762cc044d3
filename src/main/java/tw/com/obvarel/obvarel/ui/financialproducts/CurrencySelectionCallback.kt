/*
 * Handles a currency tap from the exchange-rate list: it logs an event under the given tag,
 * carrying the fragment's current currency id, then opens the currency picker.
 */
package tw.com.obvarel.obvarel.ui.financialproducts

import android.os.Bundle
import tw.com.obvarel.obvarel.ui.financialproducts.ExchangeRateFragment.ExchangeRateListAdapter

class CurrencySelectionCallback(val fragment: ExchangeRateFragment) : ExchangeRateListAdapter.OnCurrencySelectedListener {
    override fun onCurrencySelected(tag: String) {
        val bundle = Bundle()
        bundle.putString("currency_id", fragment.currencyId)
        fragment.trackEvent(tag, bundle)
        fragment.showCurrencyPicker()
    }
}
