/*
 * Lets a bottom navigation bar and its CoordinatorLayout siblings work together. The layout is
 * told that the bar depends on any Snackbar layout, so each time a snackbar changes, that
 * snackbar's layout params are rewritten to anchor it above the bar. Vertical nested scrolls are
 * accepted, but no method here reacts to them.
 */
package tw.com.obvarel.obvarel.data.adaptation

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar

class BottomNavigationBehavior : CoordinatorLayout.Behavior<BottomNavigationView> {
    /**
     * The two-argument constructor is the one the layout inflater calls when the behavior is named
     * in XML; this one is for attaching it from code.
     */
    constructor()

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    @SuppressLint("RestrictedApi")
    private fun anchorToSnackbar(bottomNavigationView: View, snackbarLayout: Snackbar.SnackbarLayout) {
        snackbarLayout.let { view ->
            val layoutParams = view.layoutParams
            if (layoutParams is CoordinatorLayout.LayoutParams) {
                // The anchor is set by view id, so the bar needs an id in the layout for the
                // anchor to have any effect.
                layoutParams.anchorId = bottomNavigationView.id
                layoutParams.anchorGravity = Gravity.TOP
                layoutParams.gravity = Gravity.TOP
                // Setting the params again requests a new layout, so the new anchor takes effect.
                view.layoutParams = layoutParams
            }
        }
    }

    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: BottomNavigationView, directTargetChild: View, target: View, axes: Int): Boolean {
        // Compares the whole axes mask, so a scroll that reports both the horizontal and vertical
        // axes is refused.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL
    }


    override fun layoutDependsOn(parent: CoordinatorLayout, child: BottomNavigationView, dependency: View): Boolean {
        // Makes the layout call onDependentViewChanged whenever a snackbar moves or resizes.
        return dependency is Snackbar.SnackbarLayout || super.layoutDependsOn(parent, child, dependency)
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: BottomNavigationView, dependency: View): Boolean {
        if (dependency is Snackbar.SnackbarLayout) {
            anchorToSnackbar(child, dependency)
        }
        return super.onDependentViewChanged(parent, child, dependency)
    }
}
