package tw.com.obvarel.obvarel.ui.custom

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * Shrinks the pages beside the current one in a card pager, so the current card stands out:
 * full height at position 0, MIN_SCALE at one page away or further.
 */
class ScalePageTransformer : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        val distance = abs(position).coerceAtMost(1f)
        page.scaleY = MIN_SCALE + (1f - MIN_SCALE) * (1f - distance)
    }

    companion object {
        private const val MIN_SCALE = 0.85f
    }
}
