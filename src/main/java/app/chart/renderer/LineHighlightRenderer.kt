/*
 * Changes how a line chart draws its highlights. The vertical highlight line becomes a dashed
 * lineColor stroke that runs from the point down to the content bottom. drawExtras then adds a
 * white dot, a lineColor ring and a haloColor ring around each highlighted point. The single paint
 * field is reused for all three circles, so each draw depends on the properties set just before
 * it.
 */
package app.chart.renderer

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineScatterCandleRadarDataSet
import com.github.mikephil.charting.renderer.LineChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

class LineHighlightRenderer(
    chart: LineDataProvider?,
    animator: ChartAnimator?,
    viewPortHandler: ViewPortHandler?,
    private val lineColor: Int,
    private val haloColor: Int,
) : LineChartRenderer(chart, animator, viewPortHandler) {

    /**
     * The as cast throws unless the constructor's chart is a LineChart. myChart supplies the
     * current highlights and the transformers.
     */
    private var myChart = chart as LineChart
    private val paint = Paint()
    private val mHighlightLinePath = Path()
    /**
     * Dashes are 10 pixels on and 8 pixels off, starting at phase 0.
     */
    private val dashPathEffect = DashPathEffect(floatArrayOf(10f, 8f), 0f)

    // draws rings around every highlighted point
    override fun drawExtras(canvas: Canvas?) {
        super.drawExtras(canvas)
        // With no highlights only the base drawing from super.drawExtras is done.
        val highlighted = myChart.highlighted ?: return
        val phaseY: Float = mAnimator.phaseY
        val pts = floatArrayOf(0f, 0f)
        val lineData = mChart.lineData
        val sets: List<ILineDataSet> = mChart.lineData.dataSets
        val circleRadius = FloatArray(sets.size)
        for (i in sets.indices) {
            // Each set's circleRadius is halved here and multiplied by 1.5 below, so the dot
            // radius is 0.75 of the set's circleRadius.
            circleRadius[i] = sets[i].circleRadius / 2f
        }

        for (high in highlighted) {
            val iSet: ILineDataSet = lineData.getDataSetByIndex(high.dataSetIndex) as ILineDataSet
            val trans = myChart.getTransformer(iSet.axisDependency)
            if (!iSet.isHighlightEnabled) {
                continue
            }
            // highlight, x : y값
            val e = iSet.getEntryForXValue(high.x, high.y)
            // Points outside the x range that is currently visible get no rings.
            if (!isInBoundsX(e, iSet))
                continue
            pts[0] = e.x
            // Scaling y by phaseY keeps the rings on the line while it animates.
            pts[1] = e.y * phaseY
            trans.pointValuesToPixel(pts)

            // draw circle, center: point, radius: small to big
            paint.isAntiAlias = true
            paint.style = Paint.Style.FILL
            paint.color = Color.WHITE
            // high.dataSetIndex must be a valid index into circleRadius, or this throws.
            val mRadius = circleRadius[high.dataSetIndex] * 1.5f
            canvas?.drawCircle(pts[0], pts[1], mRadius, paint)
            paint.isAntiAlias = true
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = 8f
            paint.color = lineColor
            // Example: circleRadius 8 gives a dot of radius 6. The 8-wide ring is centred at 10
            // and covers 6 to 14. The 13-wide halo is centred at 10 + 11 = 21 and covers 14.5 to
            // 27.5.
            val strokeRadius = mRadius + paint.strokeWidth / 2
            canvas?.drawCircle(
                pts[0],
                pts[1],
                strokeRadius,
                paint
            )
            // The style stays STROKE from the ring above, so only the width and colour change for
            // the halo.
            paint.isAntiAlias = true
            paint.strokeWidth = 13f
            paint.color = haloColor
            canvas?.drawCircle(
                pts[0],
                pts[1],
                strokeRadius + (paint.strokeWidth - 2),
                paint
            )
        }
    }

    override fun drawHighlightLines(c: Canvas?, x: Float, y: Float, set: ILineScatterCandleRadarDataSet<*>) {
        // Every property used here is set again, because mHighlightPaint is shared with the rest
        // of the base renderer's highlight drawing.
        mHighlightPaint.color = lineColor
        mHighlightPaint.style = Paint.Style.STROKE
        mHighlightPaint.isAntiAlias = true
        mHighlightPaint.strokeCap = Paint.Cap.ROUND
        mHighlightPaint.strokeWidth = set.highlightLineWidth
        mHighlightPaint.pathEffect = dashPathEffect
        // draw vertical highlight lines
        if (set.isVerticalHighlightIndicatorEnabled) {

            // create vertical path
            mHighlightLinePath.reset()
            mHighlightLinePath.moveTo(x, y)
            // Only one segment is drawn, from the point to the content bottom.
            mHighlightLinePath.lineTo(x, mViewPortHandler.contentBottom())
            c?.drawPath(mHighlightLinePath, mHighlightPaint)
        }
    }
}
