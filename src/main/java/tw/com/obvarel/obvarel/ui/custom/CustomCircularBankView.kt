/*
 * Draws a circular badge: a circle, then either a wrapped text label or a bitmap stretched over
 * the view, then an optional two-tone dot near the top-right. With a positive stroke width the
 * circle is only outlined; otherwise it is filled with bgColor. setImageResource and setText each
 * clear the other's content, so only one of them is shown. All setters return this so calls can be
 * chained, but none of them invalidates, so refresh() must follow. onSizeChanged supplies the
 * center, the wrap width and an oval outline that onDraw and setText depend on.
 */
package tw.com.obvarel.obvarel.ui.custom

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.RectF
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.core.content.ContextCompat
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.util.DeviceUtils

class CustomCircularBankView(context: Context, attr: AttributeSet?, defStyle: Int) : View(context, attr, defStyle) {

    private var bitmap: Bitmap? = null
    private val paint = Paint()
    private val textPaint = TextPaint()
    private var centerX = 0F
    private var centerY = 0F
    private var strokeColor = ContextCompat.getColor(context, R.color.mb_cccccc)
    private var strokeW = 0.5f
    private var textStr = ""
    private var bgColor = ContextCompat.getColor(context, R.color.mb_blue)
    /**
     * Width used to wrap text and to place the dot; it starts at 44dp and is replaced by the real
     * view width in onSizeChanged.
     */
    private var canvasW = DeviceUtils.dpToPx(44f, context)
    /**
     * Only setText assigns this, and onDraw reads it only when textStr is non-empty, which only
     * setText can cause, so it is always built before use.
     */
    private lateinit var layout: StaticLayout
    private var showDot = false
    private val rectF = RectF()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Decodes synchronously on the calling thread; nothing is redrawn until refresh() is called.
     */
    fun setImageResource(id: Int): CustomCircularBankView {
        this.textStr = ""
        this.bitmap = BitmapFactory.decodeResource(resources, id)
        return this
    }

    /**
     * The default stroke width of 0 makes onDraw fill the circle with bgColor instead of stroking
     * it; note the default background here is white while the field starts as mb_blue.
     */
    fun setStrokeStyle(
        strokeW: Float = 0f,
        strokeColor: Int = ContextCompat.getColor(context, R.color.mb_cccccc),
        bgColor: Int = ContextCompat.getColor(context, R.color.white)
    ): CustomCircularBankView {
        this.strokeW = strokeW
        this.strokeColor = strokeColor
        this.bgColor = bgColor
        return this
    }

    /**
     * The text is wrapped to the current canvasW; if this runs before layout it wraps at 44dp and
     * is not rebuilt when the size changes later.
     */
    fun setText(
        name: String,
        textColor: Int = ContextCompat.getColor(context, R.color.white),
        textSize: Int = DeviceUtils.spToPx(12f, context)
    ): CustomCircularBankView {
        this.bitmap = null
        this.textStr = name
        this.textPaint.run {
            color = textColor
            style = Paint.Style.FILL
            this.textSize = textSize.toFloat()
            textAlign = Paint.Align.CENTER
            isAntiAlias = true
        }

        layout = StaticLayout(
            textStr,
            textPaint,
            canvasW,
            Layout.Alignment.ALIGN_NORMAL,
            1.1f,
            0f,
            false
        )
        return this

    }

    fun refresh() {
        invalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        paint.run {
            strokeWidth = this@CustomCircularBankView.strokeW
            isAntiAlias = true
            // A positive stroke draws only the ring, so bgColor is ignored in that case.
            if (strokeWidth > 0F) {
                color = this@CustomCircularBankView.strokeColor
                style = Paint.Style.STROKE
            } else {
                color = bgColor
                style = Paint.Style.FILL
            }
        }
        // The radius is centerX, half the width, so on a non-square view the circle fits the
        // width: a 44x60 view gets radius 22 centred at (22, 30).
        canvas?.drawCircle(centerX, centerY, centerX, paint)

        if (this.textStr.isNotEmpty()) {
            canvas?.let {
                it.save()
                // Shifting up by half the layout height centres the text block vertically around
                // centerY.
                it.translate(centerX, centerY - (layout.height / 2))
                layout.draw(it)
                it.restore()
            }
        }

        bitmap?.also { bmp ->
            paint.reset()
            // The left and top work out to 0, so the bitmap is scaled to cover the whole view.
            rectF.set(
                centerX - (width / 2),
                centerY - (height / 2),
                width.toFloat(),
                height.toFloat()
            )
            canvas?.drawBitmap(bmp, null, rectF, paint)
        }

        if (showDot) {
            paint.run {
                reset()
                isAntiAlias = true
                style = Paint.Style.FILL
                color = ContextCompat.getColor(context, R.color.mb_f5f5f5)
            }
            // The dot sits at 85% and 15% of canvasW; with canvasW 100 its centre is (85, 15). An
            // 8dp light circle under a 6.5dp coloured one leaves a 1.5dp ring.
            canvas?.drawCircle(canvasW * 0.85f, canvasW * 0.15f, DeviceUtils.dpToPx(8f, context).toFloat(), paint)
            paint.color = ContextCompat.getColor(context, R.color.mb_1bc2e0)
            canvas?.drawCircle(canvasW * 0.85f, canvasW * 0.15f, DeviceUtils.dpToPx(6.5f, context).toFloat(), paint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        centerX = w / 2f
        centerY = h / 2f
        canvasW = w

        // Gives the view an oval outline matching its full size, used for clipping and elevation
        // shadows.
        outlineProvider = OvalOutlineProvider(w, h)
    }

    class OvalOutlineProvider internal constructor(private val w: Int, private val h: Int): ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            outline?.setOval(0, 0, w, h)
        }
    }
}
