/*
 * Draws the x-axis labels of a line chart, splitting a label at "/" into an upper line and a
 * smaller lower line. A label whose text equals the month of the first highlighted entry's
 * AssetSummary is drawn in blue, with the upper line in bold. Every other label is gray. Both
 * paints are built anew on each drawLabel call, so no settings carry over from one label to the
 * next.
 */
package app.chart.renderer

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import java.math.BigInteger
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.data.dto.asset.AssetSummary

class MonthXAxisRenderer(
    viewPortHandler: ViewPortHandler,
    xAxis: XAxis,
    trans: Transformer,
    private val mChart: LineChart
) :
    XAxisRenderer(viewPortHandler, xAxis, trans) {
    private val blue = ContextCompat.getColor(mChart.context, R.color.mb_blue)
    private val gray = ContextCompat.getColor(mChart.context, R.color.mb_999999);

    override fun drawLabel(c: Canvas?, formattedLabel: String, x: Float, y: Float, anchor: MPPointF, angleDegrees: Float) {
        // The line spacing comes from the axis text size, not from the 12 dp size of the upper
        // line's paint.
        var lineSpacing = mXAxis.textSize
        val labelLine = formattedLabel.split("/")

        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = gray
            typeface = Typeface.DEFAULT
            textAlign = Paint.Align.CENTER
            textSize = Utils.convertDpToPixel(12f)
        }
        val paintYearLabel = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.CENTER
            textSize = Utils.convertDpToPixel(10f)
        }

        val mHighlight = mChart.highlighted

        val lineData = mChart.lineData
        if (mHighlight != null) {
            val index = mHighlight.first()
            // The first highlight's entry must carry an AssetSummary as its data, or the cast
            // throws.
            val entryDate = lineData.getDataSetByIndex(index.dataSetIndex).getEntryForXValue(index.x, index.y).data as AssetSummary
            // The whole formattedLabel, including any "/" part, is compared with month.
            if (entryDate.month == formattedLabel) {
                paint.color = blue
                paint.typeface = Typeface.DEFAULT_BOLD
                paintYearLabel.color = blue
            } else {
                paint.color = gray
                paint.typeface = Typeface.DEFAULT
                paintYearLabel.color = gray
            }
        } else {
            // Without a highlight, the upper line keeps the gray default paint and the lower line
            // takes the axis typeface.
            paintYearLabel.color = gray
            paintYearLabel.typeface = mXAxis.typeface
        }

        if (labelLine.size > 1) {
            // Example: for a label ending in "/07", BigInteger drops the leading zero, so the
            // upper line reads 7月. The second part must be a whole number, or BigInteger throws.
            Utils.drawXAxisValue(
                c,
                BigInteger(labelLine[1]).toString() + "月",
                x,
                y,
                paint,
                anchor,
                angleDegrees
            )
            // The lower line sits 1.5 times mXAxis.textSize below the upper one.
            Utils.drawXAxisValue(c, labelLine[0], x, y + lineSpacing * 1.5f, paintYearLabel, anchor, angleDegrees)
        } else {
            // A label with no "/" is drawn unchanged on a single line.
            Utils.drawXAxisValue(c, formattedLabel, x, y, paint, anchor, angleDegrees)
        }
    }
}
