/*
 * Recomputes the rate list as the from-amount text changes. Only while the from field is
 * highlighted and no currency change or exchange is pending does it store the parsed amount on the
 * adapter, push it to the view holder and publish a rebuilt list.
 */
package tw.com.obvarel.obvarel.ui.financialproducts

import android.text.Editable
import android.text.TextWatcher
import java.math.BigDecimal
import tw.com.obvarel.obvarel.databinding.ItemCountryBinding
import tw.com.obvarel.obvarel.ui.financialproducts.ExchangeRateFragment.ExchangeRateListAdapter
import tw.com.obvarel.obvarel.ui.financialproducts.ExchangeRateFragment.ExchangeRateListAdapter.ExchangeRateInfoViewHolder

class FromAmountTextWatcher(
    private val adapter: ExchangeRateListAdapter,
    private val infoViewHolder: ExchangeRateInfoViewHolder,
    private val binding: ItemCountryBinding
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        if (!adapter.isCurrencySelected &&
            !adapter.isExChanged && infoViewHolder.isFromHighlight
        ) {
            // Clearing the field writes 0; setText fires this watcher again, so 0 passes through
            // the same update before the outer call continues.
            if (editable?.length == 0) {
                binding.etValue.setText("0")
            }

            // Commas are stripped, so 1,234.5 parses as 1234.5; text that still is not a number
            // ends the call with no update.
            val fromValue = binding.etValue.text.toString()
                .replace(",", "")
                .toDoubleOrNull() ?: return

            // The amount goes through Double's string form, so 10000000 becomes BigDecimal 1.0E+7
            // with the same value.
            adapter.fromValue = BigDecimal(fromValue.toString())

            infoViewHolder.updateFromValue(adapter.fromValue, true)

            adapter.viewModel.setCurrencyData(
                adapter.viewModel.buildRateList(
                    adapter.bankType, adapter.cashBuyType,
                    adapter.fromValue,
                    adapter.isForeignBottom
                )
            )
        } else {
            return
        }
    }

    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
    }
}
