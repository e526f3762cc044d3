/*
 * Drops the from-field highlight when a touch is released, which sends later edits through
 * ToAmountTextWatcher rather than FromAmountTextWatcher.
 */
package tw.com.obvarel.obvarel.ui.financialproducts

import android.view.MotionEvent
import android.view.View
import kotlinx.coroutines.CoroutineScope
import tw.com.obvarel.obvarel.ui.financialproducts.ExchangeRateFragment.ExchangeRateListAdapter.ExchangeRateInfoViewHolder

class TouchEventSuspendLambda(private val infoViewHolder: ExchangeRateInfoViewHolder) {
    suspend fun onTouch(coroutineScope: CoroutineScope, view: View, event: MotionEvent) {
        // Down and move events leave the flag as it was.
        if (event.action == MotionEvent.ACTION_UP) {
            infoViewHolder.isFromHighlight = false
        }
    }
}
