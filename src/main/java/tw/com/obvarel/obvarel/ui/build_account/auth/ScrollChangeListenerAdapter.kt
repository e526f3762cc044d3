/*
 * Wraps a five-argument function as a NestedScrollView scroll listener and passes the view and its
 * new and old offsets through unchanged.
 */
package tw.com.obvarel.obvarel.ui.build_account.auth

import androidx.core.widget.NestedScrollView

class ScrollChangeListenerAdapter(
    private val function: Function5<NestedScrollView, Int, Int, Int, Int, Unit>
) : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        function(v, scrollX, scrollY, oldScrollX, oldScrollY)
    }
}
