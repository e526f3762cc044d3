package interpolator

import android.view.animation.Interpolator

/**
 * Eases a view out of sight: it starts slowly and speeds up (the square of the elapsed fraction).
 */
class HideInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float = input * input
}
