/*
 * Draws three outlined dots in a row with one filled indicator dot on top, and moves the indicator
 * between them with a stretch-then-shrink spring effect. The current position lives in pageIndex,
 * which cycles through 0, 1 and 2; each target dot is located by its container's left edge. Each
 * move first stretches the indicator to cover both the old and the new dot, then shrinks it onto
 * the new dot 200 ms later. moveToNextPage always steps forward, while setViewSwipe steps in
 * either direction from horizontal flings on another view. Pending shrink steps are held in a
 * CompositeDisposable that is cleared when the view leaves the window.
 */
package tw.com.obvarel.obvarel.ui.custom

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.FloatPropertyCompat
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import io.reactivex.rxjava3.kotlin.addTo
import tw.com.obvarel.obvarel.R

class WormDotsIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the three outlined dots; the indicator is a sibling added after it, so it is drawn
     * over them.
     */
    private val strokeDotsLinearLayout: LinearLayout = LinearLayout(context)
    private var dotIndicatorLayout: View? = null
    private var dotIndicatorView: ImageView? = null
    private var dotIndicatorXSpring: SpringAnimation? = null
    private var dotIndicatorWidthSpring: SpringAnimation? = null
    /**
     * Current dot, kept in 0..2; every move wraps past the ends, so forward from 2 goes to 0 and
     * backward from 0 goes to 2.
     */
    val pageIndex = MutableLiveData(0)
    @JvmField
    val dots: ArrayList<ImageView> = ArrayList()
    private var dotsColor = DEFAULT_POINT_COLOR
    private var dotsSize = 0f
    private var dotsCornerRadius = 0f
    private var dotsSpacing = 0f
    /**
     * Collects the delayed shrink steps so onDetachedFromWindow can cancel any that are still
     * pending.
     */
    private val disposable = CompositeDisposable()

    private var dotsStrokeWidth = 0
    private var dotIndicatorColor = 0
    private var dotsStrokeColor = 0

    /**
     * The empty click listener still marks the container clickable, so taps on a dot are consumed
     * here.
     */
    private fun addDot() {
        val dot = createDot(true)
        dot.setOnClickListener { }
        dots.add(dot.findViewById(R.id.worm_dot))
        strokeDotsLinearLayout.addView(dot)
    }

    private fun addInitialDots() {
        repeat(3) {
            addDot()
        }
    }

    /**
     * Sizes the inner view to a dotsSize square with dotsSpacing on both sides, so neighbouring
     * dots sit 2 × dotsSpacing apart. Because it reads the size fields at creation time, changing
     * them later does not resize existing dots.
     */
    private fun createDot(isStroke: Boolean): ViewGroup {
        val dot = LayoutInflater.from(context).inflate(R.layout.view_worm_dot, this, false) as ViewGroup
        // Forced left-to-right so right-to-left locales do not mirror the dot.
        dot.layoutDirection = LAYOUT_DIRECTION_LTR
        val dotView: View = dot.findViewById(R.id.worm_dot)
        dotView.setBackgroundResource(R.drawable.worm_dot_background)
        val layoutParams = dotView.layoutParams as RelativeLayout.LayoutParams
        layoutParams.width = dotsSize.toInt()
        layoutParams.height = dotsSize.toInt()
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL) // Center vertical
        layoutParams.setMargins(dotsSpacing.toInt(), 0, dotsSpacing.toInt(), 0)
        applyDotStyle(isStroke, dotView)
        return dot
    }

    private fun type(): WormType {
        return WormType()
    }

    /**
     * The x target is the leftmost of the two dots, so the same call stretches correctly in either
     * direction.
     */
    private fun stretchIndicator(indicator: WormDotsIndicator, dot1X: Float, dot2X: Float) {
        indicator.dotIndicatorXSpring?.animateToFinalPosition(minOf(dot1X, dot2X))
        // Width spans from the left edge of the leftmost dot to the right edge of the rightmost. For
        // example, 0 and 40 with dotsSize 16 give a width of 56.
        indicator.dotIndicatorWidthSpring?.animateToFinalPosition(abs(dot2X - dot1X) + indicator.dotsSize)
    }

    /**
     * Called with width dotsSize to shrink the indicator back onto a single dot.
     */
    private fun moveIndicator(indicator: WormDotsIndicator, targetX: Float, targetWidth: Float) {
        indicator.dotIndicatorXSpring?.animateToFinalPosition(targetX)
        indicator.dotIndicatorWidthSpring?.animateToFinalPosition(targetWidth)
    }

    /**
     * Truncates toward zero; for example, 24 dp at density 2.75 gives 66 px.
     */
    private fun dpToPx(dp: Int): Int {
        return (dp * context.resources.displayMetrics.density).toInt()
    }

    private fun dpToPxFloat(dp: Float): Float {
        return dp * context.resources.displayMetrics.density
    }

    private fun setDotsColor(dotsColor: Int) {
        this.dotsColor = dotsColor
        styleAllDots()
    }

    private fun styleDot(position: Int) {
        applyDotStyle(true, dots[position])
    }

    private fun styleAllDots() {
        for (i in 0..dots.size - 1) {
            styleDot(i)
        }
    }

    private fun applyDotStyle(isStroke: Boolean, dotView: View) {
        // mutate() gives this view its own drawable state, so styling one dot does not change
        // others that share the background resource.
        val gradientDrawable = dotView.background.mutate() as GradientDrawable
        // Outlined dots get only a stroke and the indicator only a fill colour; the corner radius
        // applies to both.
        if (isStroke) {
            gradientDrawable.setStroke(dotsStrokeWidth, dotsStrokeColor)
        } else {
            gradientDrawable.setColor(dotIndicatorColor)
        }
        gradientDrawable.cornerRadius = dotsCornerRadius
    }

    private fun setupIndicator() {
        if (dotIndicatorView != null && indexOfChild(dotIndicatorView) != -1) {
            removeView(dotIndicatorView)
        }
        dotIndicatorLayout = createDot(false)
        dotIndicatorView = dotIndicatorLayout!!.findViewById(R.id.worm_dot)
        addView(dotIndicatorLayout)
        // Moves the indicator container by translation, so sliding it needs no relayout.
        dotIndicatorXSpring = SpringAnimation(dotIndicatorLayout, DynamicAnimation.TRANSLATION_X)
        val dotIndicatorYSpringForce = SpringForce(0f).also {
            // No bounce, so the indicator does not overshoot past a dot.
            it.dampingRatio = SpringForce.DAMPING_RATIO_NO_BOUNCY
            it.stiffness = 300f
        }
        dotIndicatorXSpring?.minimumVisibleChange = DynamicAnimation.MIN_VISIBLE_CHANGE_SCALE
        dotIndicatorXSpring?.spring = dotIndicatorYSpringForce

        val title = "DotsWidth"
        // Animates the inner view's layout width, which has no built-in property. Each frame
        // truncates the value to whole pixels and requests a layout so the new width is shown.
        dotIndicatorWidthSpring = SpringAnimation(dotIndicatorLayout, object : FloatPropertyCompat<View>(title) {
            override fun getValue(view: View): Float {
                return dotIndicatorView!!.layoutParams.width.toFloat()
            }

            override fun setValue(view: View, value: Float) {
                dotIndicatorView!!.layoutParams.width = value.toInt()
                dotIndicatorView!!.requestLayout()
            }

        })
        val dotIndicatorWidthSpringForce = SpringForce(0f).also {
            it.dampingRatio = SpringForce.DAMPING_RATIO_NO_BOUNCY
            it.stiffness = 300f
        }
        dotIndicatorWidthSpring?.minimumVisibleChange = DynamicAnimation.MIN_VISIBLE_CHANGE_SCALE
        dotIndicatorWidthSpring?.spring = dotIndicatorWidthSpringForce
    }

    init {
        // Defaults come from WormType in dp and are converted to pixels; using half the size as
        // corner radius makes each dot round.
        this.dotsSize = type().defaultSize.run { dpToPxFloat(this) }
        this.dotsCornerRadius = dotsSize / 2
        this.dotsSpacing = type().defaultSpacing.run { dpToPxFloat(this) }
        val params = LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        val horizontalPadding = dpToPx(24)
        setPadding(horizontalPadding, 0, horizontalPadding, 0)
        // Lets children draw into the 24 dp side padding instead of being clipped at it.
        clipToPadding = false
        strokeDotsLinearLayout.layoutParams = params
        strokeDotsLinearLayout.orientation = LinearLayout.HORIZONTAL
        addView(strokeDotsLinearLayout)
        dotsStrokeWidth = dpToPx(2)
        dotIndicatorColor = DEFAULT_POINT_COLOR
        dotsStrokeColor = DEFAULT_POINT_COLOR

        attrs?.let {
            // Attribute values override the defaults here, before any dot exists, so the dots are
            // built with them. setDotsColor runs while dots is still empty, so its styling loop
            // does nothing.
            val typedArray = context.obtainStyledAttributes(it, R.styleable.WormDotsIndicator)

            setDotsColor(typedArray.getColor(type().dotsColorId, DEFAULT_POINT_COLOR)) // Default color inside the code
            dotsSize = typedArray.getDimension(type().dotsSizeId, dotsSize)
            dotsCornerRadius = typedArray.getDimension(type().dotsCornerRadiusId, dotsCornerRadius)
            dotsSpacing = typedArray.getDimension(type().dotsSpacingId, dotsSpacing)

            dotIndicatorColor = typedArray.getColor(R.styleable.WormDotsIndicator_dotsColor, dotIndicatorColor)
            // Falls back to the fill colour just read, so one colour attribute can style both the
            // outline and the fill.
            dotsStrokeColor = typedArray.getColor(R.styleable.WormDotsIndicator_dotsStrokeColor, dotIndicatorColor)
            dotsStrokeWidth = typedArray.getDimension(R.styleable.WormDotsIndicator_dotsStrokeWidth, dotsStrokeWidth.toFloat()).toInt()
            typedArray.recycle()
        }

        // Dots are added before the indicator, making the indicator the later child that is drawn
        // on top.
        addInitialDots()
        setupIndicator()
    }

    /**
     * Example: from index 2, dot1X is the third dot's left edge and the index wraps to 0. The
     * indicator first spans from the first dot to the third, then shrinks onto the first.
     */
    fun moveToNextPage() {
        val value = pageIndex.value?: 0
        val dot1X = (dots[abs(value) % 3].parent as ViewGroup).left.toFloat()
        pageIndex.value = if (pageIndex.value?.let { it == 2 } == true ) 0 else pageIndex.value!!.plus(1)
        val newIndex = pageIndex.value?: 0
        val dot2X = (dots[abs(newIndex) % 3].parent as ViewGroup).left.toFloat()
        val dotsSize = dotsSize

        // fromAction runs the stretch as soon as it is subscribed, on the calling thread; only the
        // completion is delayed, so the shrink follows 200 ms later on the main thread.
        Completable.fromAction {
            stretchIndicator(this, dot1X, dot2X)
        }.delay(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe{
                moveIndicator(this, dot2X, dotsSize)
            }.addTo(disposable)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels pending shrink steps so they do not run after the view is detached.
        disposable.clear()
    }

    fun setViewSwipe(view: View) {
        val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            // Returning true on down lets the detector receive the rest of the gesture and report
            // the fling.
            override fun onDown(e: MotionEvent): Boolean = true
            override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                val diffX = e2.x - e1.x
                val diffY = e2.y - e1.y
                // Accepts only mostly horizontal flings that travel more than 100 px, with
                // horizontal speed above 50 px per second.
                if (abs(diffX) > abs(diffY) && abs(diffX) > 100 && abs(velocityX) > 50) {
                    // Position of the newly selected dot, shared with the delayed second step
                    var nextX = 0f
                    Completable.fromAction {
                        val value = pageIndex.value?: 0
                        val fromX = (dots[abs(value) % 3].parent as ViewGroup).left
                        // A rightward fling steps back and a leftward one steps forward; either
                        // way the indicator stretches between the old dot and the new one.
                        if (diffX > 0) {
                            pageIndex.value = if (pageIndex.value?.let { it == 0 } == true ) 2 else pageIndex.value!!.minus(1)
                            val newIndex = pageIndex.value?: 0
                            val dot1X = (dots[abs(newIndex) % 3].parent as ViewGroup).left.toFloat()
                            nextX = dot1X
                            stretchIndicator(this@WormDotsIndicator, dot1X, fromX.toFloat())
                        } else {
                            pageIndex.value = if (pageIndex.value?.let { it == 2 } == true ) 0 else pageIndex.value!!.plus(1)
                            val newIndex = pageIndex.value?: 0
                            val dot2X = (dots[abs(newIndex) % 3].parent as ViewGroup).left.toFloat()
                            nextX = dot2X
                            stretchIndicator(this@WormDotsIndicator, fromX.toFloat(), dot2X)
                        }
                    }.delay(200, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            moveIndicator(this@WormDotsIndicator, nextX, dotsSize)
                        }.addTo(disposable)
                    return true
                }
                return false
            }
        })

        // Every touch on the given view goes to the detector, and its result decides whether the
        // view consumes that touch.
        view.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
        }
    }

    companion object {
        /**
         * Fallback colour for the dots and the indicator when no attribute sets one.
         */
        const val DEFAULT_POINT_COLOR = -0x100
    }
}
