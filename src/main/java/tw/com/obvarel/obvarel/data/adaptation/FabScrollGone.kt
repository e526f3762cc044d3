/*
 * Hides a floating action button while content scrolls vertically under it, then shows it again
 * once the scroll stops. onStartNestedScroll opts in only to vertical scrolls. onNestedScroll
 * starts a hide on any consumed vertical movement. onStopNestedScroll calls show at the end of
 * every nested scroll, even when nothing was hidden.
 */
package tw.com.obvarel.obvarel.data.adaptation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton

@Suppress("LeakingThis")
class FabScrollGone(context: Context?, set: AttributeSet?) : FloatingActionButton.Behavior(context, set) {

    private fun showFab(fab: FloatingActionButton) = fab.show()

    /**
     * When the hide animation finishes, the button is set to INVISIBLE, so it keeps its space in
     * the layout.
     */
    private fun hideFabInvisible(fab: FloatingActionButton) = fab.hide(object : FloatingActionButton.OnVisibilityChangedListener() {
        override fun onHidden(fab: FloatingActionButton) {
            super.onHidden(fab)
            fab.visibility = View.INVISIBLE
        }
    })

    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: FloatingActionButton, directTargetChild: View, target: View, axes: Int, type: Int): Boolean {
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL
    }

    override fun onNestedScroll(coordinatorLayout: CoordinatorLayout, child: FloatingActionButton, target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed)
        // Any non-zero dyConsumed, up or down, triggers a hide. The visibility check skips it once
        // the button is no longer visible.
        if ((dyConsumed > 0 || dyConsumed < 0) && child.visibility == View.VISIBLE) {
            hideFabInvisible(child)
        }
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: FloatingActionButton, target: View, type: Int) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type)
        showFab(child)
    }
}
