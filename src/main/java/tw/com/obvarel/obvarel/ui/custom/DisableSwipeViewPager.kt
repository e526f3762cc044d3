/*
 * A ViewPager that ignores touch input until setCanSwipe(true) is called; swiping is off by
 * default, so pages change only programmatically.
 */
package tw.com.obvarel.obvarel.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class DisableSwipeViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    private var isCanSwipe = false

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        // Because of short-circuiting, the pager never sees the event while swiping is disabled,
        // so no drag is tracked.
        return isCanSwipe && super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return isCanSwipe && super.onTouchEvent(ev)
    }

    fun setCanSwipe(canSwipe: Boolean) {
        isCanSwipe = canSwipe
    }

}
