/*
 * Recomputes layout bounds on scroll. The transaction bottom sheet's peek height becomes the card
 * container height minus the current bill's bottom edge, minus a 20dp margin. The constraint
 * layout's max height is capped to the scrolled view's height minus the toolbar height.
 */
package tw.com.obvarel.obvarel.ui.main.account

import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.CoroutineScope

internal class ScrollBoundsAction(private val layout: ConstraintLayout,
                                  private val fragment: CreditCardAssetDetailFragment): suspend (CoroutineScope, View?, Int, Int, Int, Int, Int, Int, Int, Int) -> Unit {

    override suspend fun invoke(
        scope: CoroutineScope,
        view: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int,
        newVisibleChildEndIndex: Int,
        oldVisibleChildStartIndex: Int,
        oldVisibleChildEndIndex: Int,
        newVisibleChildStartIndex: Int
    ) {
        val binding = fragment.binding
        val bottomSheetPeekHeight =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                20.0f,
                layout.resources.displayMetrics
            )
        // For example, a container 800px tall, a bill ending at 500px, and 20dp = 40px at density
        // 2 give a peek height of 260px. toInt drops any fraction.
        val currentBillBottom = binding.currentBill.let { it.y + it.height }
        binding.cardIntoContainer.height.let { containerHeight ->
            val peekHeight = (containerHeight - currentBillBottom - bottomSheetPeekHeight).toInt()
            BottomSheetBehavior.from(binding.transactionBottomSheet).setPeekHeight(peekHeight)
        }
        if (view != null) {
            layout.maxHeight = view.height - fragment.binding.toolbar.height
        }
    }
}
