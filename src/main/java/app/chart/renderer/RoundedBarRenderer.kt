/*
 * Draws bar charts with the two top corners of each bar rounded by 6 dp, and rounds the highlight
 * over a bar the same way. drawDataSet fills the library's bar buffer with four pixel values per
 * bar and draws each visible bar as a rounded path. drawHighlighted builds the same shape for each
 * highlighted entry through the base class's shared mBarRect. Both methods create a new Path and a
 * new radius for every bar on each draw.
 */
package app.chart.renderer

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.buffer.BarBuffer
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import tw.com.obvarel.obvarel.application.BasicApplication
import tw.com.obvarel.obvarel.util.DeviceUtils

class RoundedBarRenderer(chart: BarDataProvider?, animator: ChartAnimator?, viewPortHandler: ViewPortHandler?) : BarChartRenderer(chart,animator,viewPortHandler){
    override fun drawHighlighted(c: Canvas, indices: Array<Highlight>) {
        val barData = mChart.barData
        for (high in indices) {
            val set = barData.getDataSetByIndex(high.dataSetIndex) ?: continue
            if (!set.isHighlightEnabled) continue
            // Stacked highlights are not split into segments. The rect always runs from the
            // entry's total y down to 0.
            val e = set.getEntryForXValue(high.x, high.y)
            if (!isInBoundsX(e, set)) continue
            val trans = mChart.getTransformer(set.axisDependency)
            mHighlightPaint.setColor(set.highLightColor)
            mHighlightPaint.setAlpha(set.highLightAlpha)
            val isStack = high.stackIndex >= 0
            if (isStack) {
                e.yVals
            }
            val y1: Float = e.y
            val y2 = 0f
            // prepareBarHighlight writes into the shared mBarRect, which setHighlightDrawPos then
            // reads to set the highlight's draw position.
            prepareBarHighlight(e.x, y1, y2, barData.barWidth / 2f, trans)
            setHighlightDrawPos(high, mBarRect)
            var rad = DeviceUtils.dpToPx(6f, BasicApplication.getAppContext()).toFloat()
            // Path radii come as x/y pairs for top-left, top-right, bottom-right and bottom-left,
            // so only the first two corners are rounded.
            var radii: FloatArray = floatArrayOf(rad, rad, rad, rad, 0f, 0f, 0f, 0f)
            val path = Path()
            path.addRoundRect(mBarRect, radii, Path.Direction.CW)
            c.drawPath(path, mHighlightPaint)
        }
    }

    override fun drawDataSet(c: Canvas, dataSet: IBarDataSet, index: Int) {
        val trans = mChart.getTransformer(dataSet.axisDependency)
        mShadowPaint.setColor(dataSet.barShadowColor)
        mBarBorderPaint.setColor(dataSet.barBorderColor)
        mBarBorderPaint.setStrokeWidth(Utils.convertDpToPixel(dataSet.barBorderWidth))
        val drawBorder = dataSet.barBorderWidth > 0f
        val phaseX: Float = mAnimator.phaseX
        val phaseY: Float = mAnimator.phaseY

        // initialize the buffer
        val buffer: BarBuffer = mBarBuffers[index]
        // The phases and settings must be set before feed, which uses them when it writes the
        // values.
        buffer.setPhases(phaseX, phaseY)
        buffer.setDataSet(index)
        buffer.setInverted(mChart.isInverted(dataSet.axisDependency))
        buffer.setBarWidth(mChart.barData.barWidth)
        buffer.feed(dataSet)
        // After this call the buffer holds pixel coordinates, which the bounds checks below
        // compare against the content area.
        trans.pointValuesToPixel(buffer.buffer)
        // With a single colour the paint is set once here; otherwise it changes for each bar
        // below.
        val singleColor: Boolean = dataSet.colors.size == 1
        if (singleColor) {
            mRenderPaint.setColor(dataSet.color)
        }
        // A step of 4 walks one bar per iteration: j is the bar's left edge, j + 1 its top, j + 2
        // its right and j + 3 its bottom.
        val range: IntProgression = 0 until buffer.size() step 4
        var j = range.first
        val last = range.last
        val step = range.step
        // Skips the loop when the range is empty, for example when buffer.size() is 0.
        if (step > 0 && j <= last || step < 0 && last <= j) {
            while (true) {
                // A bar whose right edge is left of the content is skipped and the loop goes on.
                if (mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2])) {
                    // Returns rather than continues: the first bar right of the content ends drawing of all
                    // later bars in this set.
                    if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j])) return
                    if (!singleColor) {
                        // j / 4 is the bar's position, so j = 8 is the third bar and takes colour
                        // 2.
                        mRenderPaint.setColor(dataSet.getColor(j / 4))
                    }

                    // draw rounded rect
                    var rad = DeviceUtils.dpToPx(6f, BasicApplication.getAppContext()).toFloat()
                    var radii: FloatArray = floatArrayOf(rad, rad, rad, rad, 0f, 0f, 0f, 0f)
                    val path = Path()
                    path.addRoundRect(
                        RectF(buffer.buffer[j],buffer.buffer[j + 1],buffer.buffer[j + 2],buffer.buffer[j + 3]), radii, Path.Direction.CW
                    )
                    c.drawPath(path, mRenderPaint)

                    // The border is a plain rect, so its corners stay square on top of the rounded
                    // fill.
                    if (drawBorder) {
                        c.drawRect(
                            buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2],
                            buffer.buffer[j + 3], mBarBorderPaint
                        )
                    }
                }
                if (j == last) break
                j += step
            }
        }
    }
}
