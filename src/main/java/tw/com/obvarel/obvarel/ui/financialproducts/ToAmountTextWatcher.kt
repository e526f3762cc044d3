/*
 * Recomputes the rate list as the to-amount text changes, only while the from field is not
 * highlighted and no currency change or exchange is pending, storing the parsed value as the
 * adapter's toValue.
 */
package tw.com.obvarel.obvarel.ui.financialproducts

import android.text.Editable
import android.text.TextWatcher
import java.math.BigDecimal
import tw.com.obvarel.obvarel.databinding.ItemCountryBinding
import tw.com.obvarel.obvarel.ui.financialproducts.ExchangeRateFragment.ExchangeRateListAdapter
import tw.com.obvarel.obvarel.ui.financialproducts.ExchangeRateFragment.ExchangeRateListAdapter.ExchangeRateInfoViewHolder

class ToAmountTextWatcher(
    private val adapter: ExchangeRateListAdapter,
    private val infoViewHolder: ExchangeRateInfoViewHolder,
    private val binding: ItemCountryBinding
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        // TouchEventSuspendLambda clears isFromHighlight on ACTION_UP, which is what lets this
        // branch run.
        if (!adapter.isCurrencySelected &&
            !adapter.isExChanged && !infoViewHolder.isFromHighlight
        ) {
            // Clearing the field writes 0, and setText fires this watcher again with that text.
            if (editable?.length == 0) {
                binding.etValue.setText("0")
            }

            // Commas are removed, and the value goes through Double's string form, so 2,500
            // becomes 2500.0.
            adapter.toValue = BigDecimal(
                binding.etValue.text.toString()
                    .replace(",", "")
                    .toDouble().toString()
            )

            // This passes false where FromAmountTextWatcher passes true to the same method.
            infoViewHolder.updateFromValue(adapter.toValue, false)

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
