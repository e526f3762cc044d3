/*
 * Draws a row that is being dragged or swiped by setting its translation from dX and dY. While the
 * touch is active on API 21 and up, it raises the row one unit above the highest sibling and keeps
 * the original elevation in a view tag. clearView restores that elevation, clears the tag and
 * resets the translation. onSelected and onDrawOver do nothing, and one shared instance is exposed
 * through the companion.
 */
package tw.com.obvarel.obvarel.util

import android.graphics.Canvas
import android.os.Build
import android.view.View

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ItemTouchUIUtil
import androidx.recyclerview.widget.RecyclerView

import tw.com.obvarel.obvarel.R

class SwipeItemTouchUi : ItemTouchUIUtil
{
    // Scans the attached children except the moving row. The result is 0 when there are no others.
    private fun getMaxElevation(recyclerView: RecyclerView, excludedView: View): Float
    {
        var maxElevation = 0f
        val childCount = recyclerView.childCount

        for (i in 0 until childCount)
        {
            val view = recyclerView.getChildAt(i)

            if (view != excludedView)
            {
                val elevation = ViewCompat.getElevation(view)

                if (elevation > maxElevation)
                {
                    maxElevation = elevation
                }
            }
        }

        return maxElevation
    }

    override fun clearView(view: View)
    {
        // View elevation exists only from API 21, so older versions just reset the translation.
        if (Build.VERSION.SDK_INT >= 21)
        {
            val tag = view.getTag(R.id.item_touch_helper_previous_elevation)

            // The tag is untyped, so the elevation is restored only when a Float was stored.
            if (null != tag && tag is Float)
            {
                ViewCompat.setElevation(view, tag as Float)
            }

            // Clearing the tag lets the next active onDraw capture the row's elevation afresh.
            view.setTag(R.id.item_touch_helper_previous_elevation, null)
        }

        view.setTranslationX(0f)

        view.setTranslationY(0f)
    }

    override fun onSelected(view: View?)
    {

    }

    override fun onDrawOver(canvas: Canvas?, recyclerView: RecyclerView?, view: View?, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean)
    {

    }

    override fun onDraw(canvas: Canvas?, recyclerView: RecyclerView, view: View, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean)
    {
        // Elevation is changed only while the finger is down. During the settle animation, the row
        // keeps whatever elevation it already has.
        if (Build.VERSION.SDK_INT >= 21 && isCurrentlyActive)
        {
            var originalElevation: Any? = view.getTag(R.id.item_touch_helper_previous_elevation)

            // The tag is set on the first active frame only, so later frames do not keep raising
            // the row. For example, with siblings at 4f and 2f and the row at 0f, the row becomes
            // 5f and the tag holds 0f until clearView restores it.
            if (null == originalElevation)
            {
                originalElevation = ViewCompat.getElevation(view)

                val newElevation = 1f + getMaxElevation(recyclerView, view)

                ViewCompat.setElevation(view, newElevation)

                view.setTag(R.id.item_touch_helper_previous_elevation, originalElevation)
            }
        }

        // Translation is applied on every frame, whatever the API level or touch state.
        view.setTranslationX(dX)

        view.setTranslationY(dY)
    }

    companion object
    {
        // Created eagerly with the class, and shared by every caller of instance.
        private val INSTANCE = SwipeItemTouchUi()

        val instance: SwipeItemTouchUi
            get() = INSTANCE
    }
}
