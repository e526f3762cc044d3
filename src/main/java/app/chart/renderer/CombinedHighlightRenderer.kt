/*
 * Draws custom highlights for a combined bar-and-line chart in place of the library's per-renderer
 * highlight drawing. For each sub-renderer, drawHighlighted takes only the first highlight and
 * uses its x as an entry index. A bar renderer gets one filled rect per stacked value of bar data
 * set 0, plus line segments from the matching point of line data set 0 to its neighbours. Every
 * other renderer gets a filled circle and a vertical line at that point. The bar branch maps both
 * the rects and the line points with the bar set's transformer, and createHighlightRect and
 * toPixelPoint scale y by the animator's phaseY.
 */
package app.chart.renderer

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.renderer.CombinedChartRenderer
import com.github.mikephil.charting.utils.MPPointD
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler
import tw.com.obvarel.obvarel.application.BasicApplication
import tw.com.obvarel.obvarel.util.DeviceUtils

/**
 * Transformers come from the chart property, while the data is read through the base class's
 * mChart reference.
 */
class CombinedHighlightRenderer(val chart: CombinedChart?, animator: ChartAnimator?, viewPortHandler: ViewPortHandler?) : CombinedChartRenderer(chart,animator,viewPortHandler){
    override fun drawHighlighted(c: Canvas?, indices: Array<Highlight>?) {
        // Nothing is drawn when the chart reference is empty or there is no highlight. Below, only
        // indices[0] is read, so any further highlights are ignored.
        if (mChart.get() == null || indices.isNullOrEmpty())
            return
        for (renderer in mRenderers) {
            when(renderer) {
                is BarChartRenderer -> {
                    // Each ?: continue moves on to the next renderer when a piece is missing, so a
                    // bar renderer with no bar data draws nothing.
                    var barData = (mChart.get() as CombinedChart).barData ?: continue
                    var barChartSet = barData.getDataSetByIndex(0) ?: continue
                    // The highlight's x is truncated and used as a list position, not looked up as
                    // an x value.
                    var e = barChartSet.getEntryForIndex(indices[0].x.toInt()) ?: continue
                    val trans = chart?.getTransformer(barChartSet.axisDependency) ?: continue
                    // vals is iterated directly, so the entry has to be a stacked one with yVals
                    // set.
                    var vals = e.yVals

                    var i = 0
                    mHighlightBuffer.clear()

                    // One rect per stacked value: the first value gets one colour and every later
                    // value the other. e.ranges must have at least as many ranges as yVals.
                    for (value: Float in vals) {
                        // Example: yVals [3, 5] give ranges 0 to 3 and 3 to 8. The rect from 0 to
                        // 3 takes the first colour and the rect from 3 to 8 takes the other.
                        if(i == 0){
                            mHighlightPaint.setColor(Color.parseColor("#FBB15C"))
                        }else{
                            mHighlightPaint.setColor(Color.parseColor("#6E8FF5"))
                        }
                        mHighlightPaint.setStyle(Paint.Style.FILL)

                        val range = e.ranges[i]
                        val y1 = range.from
                        val y2 = range.to
                        var rect = createHighlightRect(e.x, y1, y2, barData.barWidth / 2f, trans)
                        c?.drawRect(rect,mHighlightPaint)

                        i++
                    }



                    // draw line highlight
                    var paint = Paint()
                    paint.setColor(Color.parseColor("#ff3333"))
                    // The stroke width is 2 dp, converted to pixels with the application context.
                    paint.setStrokeWidth(DeviceUtils.dpToPx(2f, BasicApplication.getAppContext()).toFloat())
                    // SRC_ATOP keeps the line only where the canvas already has pixels, weighted
                    // by their alpha.
                    paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP))
                    paint.setAntiAlias(true)
                    // If the chart has no line data, the bar rects above stay drawn and only the
                    // line part is skipped.
                    var lineData = (mChart.get() as CombinedChart).lineData ?: continue
                    var lineChartSet = lineData.dataSets ?: continue

                    // The segments join the highlighted point of line set 0 to its neighbours,
                    // mapped with the bar set's transformer trans. Index 0 draws only to the next
                    // point, and index 11 draws only to the previous one.
                    when (indices[0].x.toInt()) {

                        0 -> {
                            val p1: MPPointD = toPixelPoint(lineChartSet[0].getEntryForIndex(0), trans)
                            val p2: MPPointD = toPixelPoint(lineChartSet[0].getEntryForIndex(1), trans)
                            c?.drawLine(p1.x.toFloat(), p1.y.toFloat(), p2.x.toFloat(), p2.y.toFloat(), paint)
                        }

                        11 -> {
                            val p1: MPPointD = toPixelPoint(lineChartSet[0].getEntryForIndex(11), trans)
                            val p2: MPPointD = toPixelPoint(lineChartSet[0].getEntryForIndex(10), trans)
                            c?.drawLine(p1.x.toFloat(), p1.y.toFloat(), p2.x.toFloat(), p2.y.toFloat(), paint)
                        }
                        else -> {
                            // Any other index draws to both x-1 and x+1, so line set 0 needs
                            // entries at both of those positions.
                            val p1: MPPointD = toPixelPoint(lineChartSet[0].getEntryForIndex(indices[0].x.toInt()), trans)
                            val p2: MPPointD = toPixelPoint(lineChartSet[0].getEntryForIndex(indices[0].x.toInt() - 1), trans)
                            val p3: MPPointD = toPixelPoint(lineChartSet[0].getEntryForIndex(indices[0].x.toInt() + 1), trans)
                            c?.drawLine(p1.x.toFloat(), p1.y.toFloat(), p3.x.toFloat(), p3.y.toFloat(), paint)
                            c?.drawLine(p1.x.toFloat(), p1.y.toFloat(), p2.x.toFloat(), p2.y.toFloat(), paint)

                        }
                    }


                }

                else -> {
                    // This branch runs for every renderer that is not a BarChartRenderer, so each
                    // such renderer draws the circle and the line again.
                    var lineData = (mChart.get() as CombinedChart).lineData ?: continue
                    var lineChartSet = lineData.getDataSetByIndex(0) ?: continue
                    val trans = chart?.getTransformer(lineChartSet.axisDependency) ?: continue


                    mHighlightBuffer.clear()
                    val circlePaint: Paint = Paint()
                    circlePaint.setColor(android.graphics.Color.parseColor("#4DFFFFFF"))
                    circlePaint.setStyle(Paint.Style.FILL)
                    circlePaint.setAntiAlias(false)
                    mHighlightPaint.setColor(Color.TRANSPARENT)
                    mHighlightPaint.setStyle(Paint.Style.STROKE)
                    // mHighlightPaint is shared with the base renderer and with the bar branch,
                    // which leaves it in FILL style. Its colour, style and width are therefore
                    // reset here on every pass.
                    mHighlightPaint.setStrokeWidth(DeviceUtils.dpToPx(1f, BasicApplication.getAppContext()).toFloat())
                    mHighlightPaint.setAntiAlias(false)

                    // The circle and the vertical line are drawn only when line set 0 enables its
                    // vertical highlight indicator.
                    if (lineChartSet.isVerticalHighlightIndicatorEnabled) {
                        var e = lineChartSet.getEntryForIndex(indices[0].x.toInt())
                        val p = toPixelPoint(e,trans)
                        // The circle radius of 30 is in pixels, not dp. The line spans the full
                        // content height at the point's x.
                        c?.drawCircle(p.x.toFloat(), p.y.toFloat(), 30f, circlePaint)
                        c?.drawLine(p.x.toFloat(), mViewPortHandler.contentTop(), p.x.toFloat(), mViewPortHandler.contentBottom(), mHighlightPaint);
                    }

                }
            }

        }
    }

    /**
     * Builds the pixel rect of one stacked segment, running from y1 to y2 and centred on x.
     */
    private fun createHighlightRect(x: Float, y1: Float, y2: Float, halfBarWidth: Float, trans: Transformer): RectF {
        val barRect = RectF()
        // Sets left, top, right and bottom. Example: x 3 and halfBarWidth 0.4 give 2.6 to 3.4
        // before trans.rectToPixelPhase maps it with phaseY.
        barRect[x - halfBarWidth, y1, x + halfBarWidth] = y2
        trans.rectToPixelPhase(barRect, mAnimator.phaseY)
        return barRect
    }

    /**
     * Pixel position of the entry, with its y value scaled by the animation phase.
     */
    private fun toPixelPoint(e: Entry, trans: Transformer): MPPointD {
        // Example: with phaseY 0.5, an entry at y 10 is placed where y 5 would be, while x is
        // unchanged.
        return trans.getPixelForValues(
            e.x,
            e.y * mAnimator.phaseY
        )
    }

}
