/*
 * Builds a static MPAndroidChart line chart from a list of integer pairs: each pair's position in
 * the list becomes its x coordinate, its second value the plotted y, and its first value the
 * x-axis label. The chart is set up in one pass inside an apply block, in this order: axes, then
 * entries and the label formatter, then the styled data set, which is attached last before the
 * redraw. A few private helpers read or write the value of a Compose State or MutableState passed
 * to them.
 */
package com.obvolia.gaokao.feature.school.detail.scoreAnalysis

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.ShapeDrawable
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * Reads the Int held in the given state; the setter below writes it.
 */
private fun admissionScoreTrendChartState(state: MutableState<Int>): Int = state.value

private fun setAdmissionScoreTrendChartState(state: MutableState<Int>, value: Int) {
    state.value = value
}

/**
 * The color string is parsed with Color.parseColor several times, so a string it cannot parse
 * throws IllegalArgumentException before any chart is returned.
 */
internal fun createSingleLineChart(
    context: Context,
    data: List<Pair<Int, Int>>,
    color: String
): LineChart {
    return LineChart(context).apply {
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        description = Description().apply { isEnabled = false }
        legend.isEnabled = false
        setBackgroundColor(android.graphics.Color.WHITE)
        // Touch, zoom and highlighting are all off, so the chart only displays values.
        setTouchEnabled(false)
        setDoubleTapToZoomEnabled(false)
        setHighlightPerTapEnabled(false)
        setHighlightPerDragEnabled(false)

        val xAxis = xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.axisLineColor = android.graphics.Color.parseColor("#333333")
        xAxis.axisLineWidth = 1f
        xAxis.textColor = android.graphics.Color.parseColor("#333333")
        xAxis.textSize = 11f
        xAxis.setLabelCount(data.size, false)
        xAxis.granularity = 1f
        // The x range pads both ends around the integer positions: for five points at x 0..4 the
        // axis spans -0.8 to 4.8. Zero spaceMin and spaceMax keep the library from adding further
        // space.
        xAxis.axisMinimum = -0.8f
        xAxis.axisMaximum = data.size - 0.2f
        xAxis.spaceMin = 0f
        xAxis.spaceMax = 0f
        // These override the text color and size set a few lines above, so the x labels end up in
        // #666666 at size 12.
        xAxis.textColor = android.graphics.Color.parseColor("#666666")
        xAxis.textSize = 12f

        val leftAxis = axisLeft
        leftAxis.setDrawGridLines(true)
        leftAxis.gridColor = android.graphics.Color.parseColor("#E0E0E0")
        leftAxis.gridLineWidth = 0.5f
        leftAxis.enableGridDashedLine(5f, 5f, 0f)
        leftAxis.setDrawAxisLine(false)
        leftAxis.setDrawLabels(true)
        leftAxis.textColor = android.graphics.Color.parseColor("#333333")
        leftAxis.textSize = 11f
        // Y starts at zero so the zero line drawn below lies along the x axis, and granularity 5
        // keeps labeled steps at least 5 apart.
        leftAxis.axisMinimum = 0f
        leftAxis.granularity = 5f
        leftAxis.xOffset = 5f
        leftAxis.setDrawZeroLine(true)
        leftAxis.zeroLineColor = android.graphics.Color.parseColor("#333333")
        leftAxis.zeroLineWidth = 1f

        // toInt truncates, so a tick at 12.5 would read 12.
        leftAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return value.toInt().toString()
            }
        }

        axisRight.isEnabled = false

        // One entry per pair: x is the position in the list, y is the pair's second value
        val entries = mutableListOf<Entry>()
        data.forEachIndexed { index, pair ->
            val value = pair.second
            entries.add(Entry(index.toFloat(), value.toFloat()))
        }

        // X axis labels show the pair's first value at each position
        xAxis.setLabelCount(data.size, false)
        xAxis.valueFormatter = object : ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase): String {
                // Label positions arrive as floats, and rounding maps them back to list indices.
                // Anything outside the list, such as -1 from -0.8, gets an empty label.
                val index = Math.round(value)
                return if (index >= 0 && index < data.size) {
                    data[index].first.toString()
                } else {
                    ""
                }
            }
        }

        val dataSet = LineDataSet(entries, "数据").apply {
            setColor(android.graphics.Color.parseColor(color))
            setCircleColor(android.graphics.Color.parseColor(color))
            setCircleRadius(3f)
            setCircleHoleRadius(0f)
            setLineWidth(2f)
            setDrawValues(true)
            valueTextSize = 11f
            setValueTextColor(android.graphics.Color.parseColor("#333333"))
            mode = LineDataSet.Mode.LINEAR

            // The area under the line is filled with a vertical gradient from the line color at
            // the top to a fixed color at the bottom, clamped beyond its span.
            setDrawFilled(true)
            val startColor = android.graphics.Color.parseColor(color)
            val endColor = android.graphics.Color.parseColor("#E8F2FF")
            val gradient = LinearGradient(0f, 0f, 0f, height.toFloat(), startColor, endColor, Shader.TileMode.CLAMP)
            val shapeDrawable = object : ShapeDrawable() {
                init { paint.shader = gradient }
            }
            fillDrawable = shapeDrawable

            // Point labels show each y value as a whole number.
            valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    return value.toInt().toString()
                }
            }
        }

        // invalidate requests a redraw with the data just set.
        setData(LineData(dataSet))
        invalidate()
    }
}

private fun scoreAnalysisUiState(state: State<ScoreAnalysisUiState>): ScoreAnalysisUiState {
    return state.value
}

private fun setScoreAnalysisFilterSectionState(state: MutableState<String>, value: String) {
    state.value = value
}
