package tw.com.obvarel.obvarel.util

import android.animation.Animator

import androidx.recyclerview.widget.RecyclerView

class ItemSwipeHelper {


    /**
     * Recovery animation for a released item. When it ends, a drag or failed swipe is restored at
     * once; a successful swipe is kept and handed on to the helper.
     */
    internal class ItemTouchHelperRecoverListener(private val swipeDir: Int, private val itemSwipeHelper: ItemSwipeHelper,
                                                  private val prevSelected: RecyclerView.ViewHolder, animationType: Int, private val prevActionState: Int, currentTranslateX: Float, currentTranslateY: Float, targetTranslateX: Float, targetTranslateY: Float) : RecoverAnimation(prevSelected, animationType, prevActionState, currentTranslateX, currentTranslateY, targetTranslateX, targetTranslateY) {


        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            // An animation flagged as overridden skips all of the end handling below.
            if (isOverridden) {
                return
            }
            if (swipeDir <= 0) {
                // this is a drag or failed swipe. recover immediately
                itemSwipeHelper.callback.clearView(itemSwipeHelper.recyclerView!!, prevSelected)
            } else {
                // keep the swiped view around until it is cleaned up
                itemSwipeHelper.pendingCleanup.add(prevSelected.itemView)
                setIsPendingCleanup(true)
                itemSwipeHelper.handleSwipedItem(prevSelected)
                if (swipeDir > 0) {
                    itemSwipeHelper.dispatchSwipe(this, swipeDir)
                }
            }
            // The selection is cleared only when the tracked swipe view is still this holder's
            // view, so a newer selection is left alone.
            if (itemSwipeHelper.swipeView === prevSelected.itemView) {
                itemSwipeHelper.clearSelected(prevSelected.itemView)
            }
        }
    }
}
