/*
 * Draws a horizontal progress bar as two rounded rectangles: a full-width background and a
 * foreground whose right edge is at percent of the width. init takes the colours, corner radius
 * and starting percent from XML attributes. setPercent clamps its value and animates the
 * foreground over one second, rebuilding pgRect on every frame. The stored percent changes only
 * when the animation ends.
 */
package tw.com.obvarel.obvarel.ui.custom

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.util.DeviceUtils
import kotlin.math.max
import kotlin.math.min

class CustomProgress(context: Context?, set: AttributeSet?): View(context, set) {
    companion object {
        const val DEFAULT_RADIUS = 2.0f
    }
    private var bgColor = 0
    private var cornerRadius = 0f
    private val bgPaint = Paint()
    private var pgColor = 0
    private val pgPaint = Paint()
    /**
     * Fraction from 0 to 1. It is updated only in onAnimationEnd, so a setPercent call made during
     * an animation starts from the last completed target, not from the position on screen.
     */
    private var percent = 0f
    /**
     * Both rectangles are first assigned in onSizeChanged, so onDraw relies on the view having
     * been sized.
     */
    private lateinit var bgRect: RectF
    private lateinit var pgRect: RectF

    private fun animatePercent(start: Float, end: Float) {
        val anim = ValueAnimator.ofFloat(start, end)
        anim.addUpdateListener {
            val p = it?.animatedValue as Float
            // Each frame maps the animated fraction to pixels; p = 0.4 on a 500-pixel bar gives
            // right = 200.
            val right = p * width
            pgRect = RectF(0f, 0f, right, height.toFloat())
            postInvalidate()
        }
        anim.duration = 1000
        anim.addListener(object: Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                percent = end
            }
        })
        anim.start()
    }

    init {
        if (context != null) {
            val typedArray = context.obtainStyledAttributes(set, R.styleable.CustomProgress)
            // Attribute indexes: 0 is the background colour, 1 the corner radius (default 2dp), 2
            // the starting percent, 3 the progress colour.
            this.bgColor = typedArray.getColor(0, ContextCompat.getColor(context, android.R.color.transparent))
            this.cornerRadius = typedArray.getDimension(1, DeviceUtils.dpToPx(DEFAULT_RADIUS, context).toFloat())
            this.pgColor = typedArray.getColor(3, ContextCompat.getColor(context, R.color.mb_blue))
            // The XML percent is not clamped, unlike values passed to setPercent.
            this.percent = typedArray.getFloat(2, 0f)
            typedArray.recycle()
        }

        // With a null context both colours stay 0, which is fully transparent.
        bgPaint.color = this.bgColor
        bgPaint.isAntiAlias = true
        pgPaint.color = this.pgColor
        pgPaint.isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.drawRoundRect(bgRect, cornerRadius, cornerRadius, bgPaint)
        canvas?.drawRoundRect(pgRect, cornerRadius, cornerRadius, pgPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A resize rebuilds the foreground from the stored percent, not from any animated value in
        // progress.
        val pos = w * this.percent
        bgRect = RectF(0f, 0f, w.toFloat(), h.toFloat())
        pgRect = RectF(0f, 0f, pos, h.toFloat())
    }

    fun setPercent(percent: Float) {
        // Clamps to [0, 1]: 1.3 becomes 1 and -0.2 becomes 0.
        val p = max(min(percent, 1f), 0f)
        animatePercent(this.percent, p)
    }

    /**
     * There is no invalidate here, so the new colour shows at the next redraw.
     */
    fun setProgressColor(color: Int) {
        pgPaint.color = color
    }
}
