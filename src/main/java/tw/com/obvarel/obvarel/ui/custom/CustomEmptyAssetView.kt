/*
 * Draws a placeholder box: a dashed rounded border, an icon at the left that is centred
 * vertically, and a line of text to the right of the icon. init reads border, radius and text
 * styling from XML attributes. setContent swaps the icon and text and redraws. onSizeChanged
 * supplies the vertical centre that onDraw uses for both.
 */
package tw.com.obvarel.obvarel.ui.custom

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import tw.com.obvarel.obvarel.R

class CustomEmptyAssetView(context: Context, attrs: AttributeSet?, defStyle: Int) :
    View(context, attrs, defStyle) {

    private var centerY = 0f
    private val paint = Paint()
    /**
     * Dashes of 15 pixels separated by 20-pixel gaps.
     */
    private val dashPathEffect = DashPathEffect(floatArrayOf(15f, 20f), 0f)
    private var strokeColor = ContextCompat.getColor(context, R.color.mb_cccccc)
    private var strokeW = 8f
    private var radius = 40f
    private var textColor = ContextCompat.getColor(context, R.color.mb_999999)
    private var textStr = ""
    private var txtSize = 50f
    /**
     * A blank 36x36 bitmap lets onDraw place and measure the icon before setContent is ever
     * called.
     */
    private var bitmap: Bitmap = Bitmap.createBitmap(36, 36, Bitmap.Config.ARGB_8888)

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        attrs?.also { attrSet ->
            val typedArray = context.obtainStyledAttributes(
                attrSet,
                R.styleable.CustomEmptyAssetView
            )
            if (typedArray.hasValue(1)) {
                strokeColor = typedArray.getColor(1, strokeColor)
            }
            if (typedArray.hasValue(2)) {
                strokeW = typedArray.getDimension(2, strokeW)
            }
            if (typedArray.hasValue(0)) {
                radius = typedArray.getDimension(0, radius)
            }
            if (typedArray.hasValue(3)) {
                textColor = typedArray.getColor(3, textColor)
            }
            if (typedArray.hasValue(4)) {
                txtSize = typedArray.getDimension(4, txtSize)
            }
            typedArray.recycle()
        }
    }

    /**
     * The resource is decoded synchronously on the calling thread.
     */
    fun setContent(res: Int, txt: String) {
        bitmap = BitmapFactory.decodeResource(resources, res)
        textStr = txt
        invalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        paint.apply {
            color = strokeColor
            style = Paint.Style.STROKE
            isAntiAlias = true
            strokeCap = Paint.Cap.ROUND
            strokeWidth = strokeW
            pathEffect = dashPathEffect
        }
        // A 5-pixel inset keeps the default 8-pixel stroke, which extends 4 pixels each side of
        // the path, inside the view.
        canvas?.drawRoundRect(
            5f, 5f, width.toFloat() - 5f, height - 5f, radius, radius, paint
        )
        // Reset clears the dash effect and stroke style so they do not affect the bitmap or the
        // text.
        paint.reset()

        // The icon starts at 5% of the width, so x = 30 for a 600-pixel view.
        canvas?.drawBitmap(
            bitmap, width * 0.05f, centerY - (bitmap.height / 2), paint
        )
        paint.apply {
            color = textColor
            style = Paint.Style.FILL
            textSize = txtSize
            isAntiAlias = true
        }
        // Text starts at 10% of the width plus the icon width; for 600 pixels and a 36-pixel icon
        // it starts at x = 96, leaving a 30-pixel gap after the icon, which ends at 66.
        canvas?.drawText(
            textStr,
            (width * 0.1f) + bitmap.width,
            centerY + (kotlin.math.abs(paint.ascent() + paint.descent()) / 2),
            paint
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        centerY = h / 2f
    }

}
