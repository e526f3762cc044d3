/*
 * Paints a LinearLayout's background as a solid band from the top down to a fraction of its
 * height, finished by a downward curve, over a second colour that fills the rest. init reads
 * colours, the fraction and the curve depth from XML attributes, onSizeChanged turns them into the
 * band line and four curve points, and onDraw paints the fill colour, the band rectangle and the
 * curve in that order.
 */
package tw.com.obvarel.obvarel.ui.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import tw.com.obvarel.obvarel.R

class CustomCurveLinearLayout(context: Context, attr: AttributeSet?, defStyle: Int) : LinearLayout(
    context, attr, defStyle
) {
    private var drawColor = ContextCompat.getColor(context, R.color.mb_blue)
    private var outsideDrawColor = ContextCompat.getColor(context, R.color.mb_f5f7f7)
    private val paint = Paint()
    private val path = Path()
    private var stretch = 100F
    /**
     * Fraction of the height where the band's bottom edge lies; with h = 400 it is at y = 220.
     */
    private var heightWidthPercent = 0.55f
    private var startPoint = PointF(0f, 0f)
    private var centerY = 0f
    private var endPoint = PointF(0f, 0f)
    private var control = PointF(0f, 0f)
    private var control2 = PointF(0f, 0f)

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        attr?.also {
            val typedArray = context.obtainStyledAttributes(
                it,
                R.styleable.CustomCurveLinearLayout
            )
            if (typedArray.hasValue(0)) {
                drawColor = typedArray.getColor(0, drawColor)
            }
            if (typedArray.hasValue(2)) {
                outsideDrawColor = typedArray.getColor(2, outsideDrawColor)
            }
            if (typedArray.hasValue(1)) {
                heightWidthPercent = typedArray.getFloat(1, heightWidthPercent)
            }
            // Unlike the others this is always read, defaulting to 100 pixels when the attribute
            // is absent.
            stretch = typedArray.getDimension(3, 100F)
            typedArray.recycle()
        }
        // A ViewGroup skips onDraw by default, which would leave the band unpainted.
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Filling the whole view first means everything below the band and curve shows
        // outsideDrawColor.
        canvas?.drawColor(outsideDrawColor)
        paint.apply {
            color = drawColor
            strokeWidth = 8f
            isAntiAlias = true
        }
        path.reset()

        path.moveTo(startPoint.x, startPoint.y)
        // Both control points lie below the line, so the path bulges downward; drawn with the
        // default fill style it is closed back to the start, filling the area between the straight
        // line and the curve.
        path.cubicTo(control.x, control.y, control2.x, control2.y, endPoint.x, endPoint.y)
        // The rectangle reaches one pixel past centerY so it overlaps the curve's top edge.
        canvas?.drawRect(0f, 0f, width.toFloat(), centerY + 1, paint)
        canvas?.drawPath(path, paint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val baseX = w / 2f
        centerY = h * heightWidthPercent
        startPoint.apply {
            this.x = 0f
            this.y = centerY
        }
        endPoint.run {
            this.x = w.toFloat()
            this.y = centerY
        }
        control.apply {
            // Control points sit a fixed 300 pixels either side of centre, independent of width:
            // for w = 1080 they are at x = 240 and x = 840.
            this.x = baseX - 300f
            this.y = centerY + stretch
        }
        control2.apply {
            this.x = baseX + 300f
            this.y = centerY + stretch
        }
    }
}
