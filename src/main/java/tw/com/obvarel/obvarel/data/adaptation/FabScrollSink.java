/*
 * CoordinatorLayout behavior that slides a floating action button off the bottom edge when content
 * scrolls down and back in when it scrolls up. Only vertical nested scrolls are accepted.
 * onNestedScroll reads the consumed vertical distance and uses the direction flag, so each
 * animation starts once per change of direction rather than on every scroll event.
 */
package tw.com.obvarel.obvarel.data.adaptation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import interpolator.HideInterpolator;

public class FabScrollSink extends FloatingActionButton.Behavior {

    // true while the button is shown
    private Boolean direction = true;

    /**
     * The context-and-attributes constructor is the one CoordinatorLayout uses when the behavior
     * is named in layout XML.
     */
    public FabScrollSink(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    private void animateOut(FloatingActionButton fabButton) {
        final CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) fabButton.getLayoutParams();
        int fabBottomMargin = layoutParams.bottomMargin;
        // Moves the button by its height plus bottom margin, e.g. 56 + 16 = 72 px, so it clears
        // the screen edge.
        float newTransY = fabButton.getHeight() * 1f + fabBottomMargin;

        fabButton.animate().translationY(newTransY).setInterpolator(new HideInterpolator()).start();
    }

    private void animateIn(FloatingActionButton fabButton) {
        fabButton.animate().translationY(0.0f).setInterpolator(new AnticipateOvershootInterpolator()).start();
    }


    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionButton child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }


    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);

        // A scroll with zero consumed distance leaves the button as it is.
        if (dyConsumed > 0 && direction) {
            animateOut(child);
            direction = false;
        }
        else if (dyConsumed < 0 && !direction) {
            animateIn(child);
            direction = true;
        }
    }
}
