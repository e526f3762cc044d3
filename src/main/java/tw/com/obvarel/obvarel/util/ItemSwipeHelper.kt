package tw.com.obvarel.obvarel.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.core.view.children
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Swipe-to-reveal for list rows: ItemTouchHelper does the touch tracking and calls the callback,
 * this class keeps the swiped row and runs the recovery of a released one.
 */
class ItemSwipeHelper(internal val callback: SwipeCallbackBase) {
    internal var recyclerView: RecyclerView? = null
    internal val pendingCleanup = mutableListOf<View>()
    internal var swipeView: View? = null
    private val touchHelper = ItemTouchHelper(callback)

    fun attachToRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView?.removeOnItemTouchListener(revealedPartListener)
        this.recyclerView = recyclerView
        recyclerView?.addOnItemTouchListener(revealedPartListener)
        touchHelper.attachToRecyclerView(recyclerView)
    }

    /**
     * Added before the touch helper's listener. A touch that lands on a part of a row that only the
     * swipe has moved into view (the revealed menu) makes the helper let go of that row, so the
     * touch reaches the menu's buttons instead of picking the row up again.
     */
    private val revealedPartListener = object : RecyclerView.SimpleOnItemTouchListener() {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            if (e.actionMasked != MotionEvent.ACTION_DOWN) return false
            val row = rv.findChildViewUnder(e.x, e.y) as? ViewGroup ?: return false
            val x = e.x - row.left
            val y = e.y - row.top
            if (row.children.any {
                    y >= it.top && y < it.bottom && (x < it.left || x >= it.right) &&
                        x - it.translationX >= it.left && x - it.translationX < it.right
                }) {
                touchHelper.onChildViewDetachedFromWindow(row)
            }
            return false
        }
    }

    internal fun handleSwipedItem(viewHolder: RecyclerView.ViewHolder) {
        swipeView = viewHolder.itemView
    }

    internal fun dispatchSwipe(animation: RecoverAnimation, swipeDir: Int) {
        callback.onSwiped(animation.viewHolder, swipeDir)
    }

    internal fun clearSelected(view: View) {
        pendingCleanup.remove(view)
        if (swipeView === view) swipeView = null
    }

    /**
     * An ItemTouchHelper.Callback whose flag helper is reachable through this class's name.
     */
    abstract class SwipeCallbackBase : ItemTouchHelper.Callback() {
        companion object {
            fun makeMovementFlags(dragFlags: Int, swipeFlags: Int): Int =
                ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags)
        }
    }

    /**
     * Moves a released row's view from its current translation to the target one; listeners see
     * the end through onAnimationEnd.
     */
    open class RecoverAnimation(
        val viewHolder: RecyclerView.ViewHolder,
        val animationType: Int,
        val actionState: Int,
        private val startDx: Float,
        private val startDy: Float,
        private val targetX: Float,
        private val targetY: Float
    ) : AnimatorListenerAdapter() {
        var isOverridden = false
        var isPendingCleanup = false
            private set
        private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
                viewHolder.itemView.translationX = startDx + (targetX - startDx) * it.animatedFraction
                viewHolder.itemView.translationY = startDy + (targetY - startDy) * it.animatedFraction
            }
            addListener(this@RecoverAnimation)
        }

        fun setIsPendingCleanup(pending: Boolean) {
            isPendingCleanup = pending
        }

        fun start() = animator.start()

        fun cancel() = animator.cancel()
    }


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
                itemSwipeHelper.recyclerView?.let { itemSwipeHelper.callback.clearView(it, prevSelected) }
            } else {
                // keep the swiped view around until it is cleaned up
                itemSwipeHelper.pendingCleanup.add(prevSelected.itemView)
                setIsPendingCleanup(true)
                itemSwipeHelper.handleSwipedItem(prevSelected)
                if (swipeDir > 0) {
                    itemSwipeHelper.dispatchSwipe(this, swipeDir)
                }
            }
            // For a drag or failed swipe, the selection is cleared only when the tracked swipe view
            // is still this holder's view, so a newer selection is left alone.
            if (swipeDir <= 0 && itemSwipeHelper.swipeView === prevSelected.itemView) {
                itemSwipeHelper.clearSelected(prevSelected.itemView)
            }
        }
    }
}
