package ru.peltera.config.ui.configurator.ble.td.logger.diagram.axis_render

import android.graphics.Canvas
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * X-axis renderer for charts whose labels stand on both sides: the bottom row uses the axis
 * formatter (times), the top row uses [xAxisValueFormatter] (dates) at the same positions.
 */
class TopXLabelAxisRenderer(
    viewPortHandler: ViewPortHandler,
    xAxis: XAxis,
    trans: Transformer,
    private val xAxisValueFormatter: ValueFormatter,
) : XAxisRenderer(viewPortHandler, xAxis, trans) {

    override fun renderAxisLabels(c: Canvas) {
        if (!mXAxis.isEnabled || !mXAxis.isDrawLabelsEnabled) return
        when (mXAxis.position) {
            XAxis.XAxisPosition.TOP ->
                drawLabels(c, mViewPortHandler.contentTop() - mLabelOffset, xAxisValueFormatter, true)
            XAxis.XAxisPosition.BOTH_SIDED -> {
                drawLabels(c, mViewPortHandler.contentTop() - mLabelOffset, xAxisValueFormatter, true)
                drawLabels(c, mViewPortHandler.contentBottom() + mLabelOffset, mXAxis.valueFormatter, false)
            }
            else -> super.renderAxisLabels(c)
        }
    }
}
