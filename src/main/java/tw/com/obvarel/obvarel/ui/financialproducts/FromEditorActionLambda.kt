/*
 * Clears focus from the exchange-rate info view holder when an editor reports the Done action.
 */
package tw.com.obvarel.obvarel.ui.financialproducts

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import kotlinx.coroutines.CoroutineScope
import tw.com.obvarel.obvarel.ui.financialproducts.ExchangeRateFragment.ExchangeRateListAdapter.ExchangeRateInfoViewHolder

class FromEditorActionLambda(private val infoViewHolder: ExchangeRateInfoViewHolder) {
    suspend fun invokeEditorAction(coroutineScope: CoroutineScope, view: TextView, actionId: Int, event: KeyEvent) {
        // Only IME_ACTION_DONE is handled; other action ids, such as Next or Search, leave focus
        // where it is.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            infoViewHolder.clearFocus()
        }
    }
}
