/*
 * Draws a salary-by-experience line chart in Compose by hosting an MPAndroidChart LineChart in
 * AndroidView. The composable turns five experience brackets into salary values, with null
 * brackets becoming 0.0. The factory creates the chart once and passes it to setupChart. The
 * update step then rebuilds the entries, marker, styling, axis formatters and y range from two
 * parallel lists that are matched by index.
 */
package com.obvolia.gaokao.main.job.detail.subpage

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.mj.data.college.model.result.GetJobSalaryYearResult

@Composable
fun SalaryExperienceChart(
    salaryYears: GetJobSalaryYearResult.SalaryYears,
    modifier: Modifier = Modifier
) {
    // Order must match values below, since index i names bracket i on the x axis and in the
    // marker.
    val years = listOf("1年以下", "1-3年", "3-5年", "5-10年", "10年以上")
    // A missing bracket plots as 0.0, which also pulls the y-axis minimum down to 0.
    val values = listOf(
        salaryYears.years1 ?: 0.0,
        salaryYears.years13 ?: 0.0,
        salaryYears.years35 ?: 0.0,
        salaryYears.years510 ?: 0.0,
        salaryYears.years10 ?: 0.0
    )
    
    // factory only builds the view, while update runs afterwards and again on recomposition, so
    // all data setup lives there.
    AndroidView(
        factory = { ctx ->
            LineChart(ctx).apply {
                setupChart(this)
            }
        },
        modifier = modifier,
        update = { chart ->
            updateChartDataExperience(chart, years, values)
        }
    )
}

@SuppressLint("DefaultLocale")
private fun updateChartDataExperience(
    chart: LineChart,
    labels: List<String>,
    values: List<Double>
) {
    // Each x is the list index (0 to 4), which the x-axis formatter maps back to a label.
    val entries = values.mapIndexed { index, value ->
        Entry(index.toFloat(), value.toFloat())
    }
    
    // 设置标记视图
    val markerView = ExperienceMarkerView(chart.context, labels, values).apply {
        chartView = chart
    }
    chart.marker = markerView
    
    val dataSet = LineDataSet(entries, "").apply {
        color = Color.parseColor("#2B66FF")
        setCircleColor(Color.parseColor("#2B66FF"))
        lineWidth = 2f
        circleRadius = 4f
        setDrawCircleHole(true)
        circleHoleRadius = 2f
        circleHoleColor = Color.WHITE
        setDrawValues(false)
        
        mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        setDrawFilled(true)
        fillDrawable = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                Color.parseColor("#4D2B66FF"),
                Color.parseColor("#002B66FF")
            )
        )
        
        // 高亮设置
        setDrawHighlightIndicators(true)
        setDrawHorizontalHighlightIndicator(false)
        setDrawVerticalHighlightIndicator(true)
        highLightColor = Color.parseColor("#2B66FF")
        highlightLineWidth = 1f
        enableDashedHighlightLine(10f, 10f, 0f)
        
        // 添加值格式化
        valueFormatter = object : ValueFormatter() {
            @SuppressLint("DefaultLocale")
            override fun getFormattedValue(value: Float): String {
                return when {
                    // For example, 12500 gives "12.5k", while 850 gives "850" with any fraction
                    // truncated.
                    value >= 1000 -> String.format("%.1fk", value / 1000)
                    else -> value.toInt().toString()
                }
            }
        }
    }

    // X轴格式化
    chart.xAxis.valueFormatter = object : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            val index = value.toInt()
            // Positions outside 0 until labels.size get an empty label.
            return if (index in 0 until labels.size) {
                labels[index]
            } else ""
        }
    }
    
    // Y轴范围
    chart.axisLeft.apply {
        // The range pads 20% below the lowest and above the highest point, floored at 0; for
        // example, 5000 to 20000 becomes 4000 to 24000.
        axisMinimum = ((entries.minOfOrNull { it.y } ?: 0f) * 0.8f).coerceAtLeast(0f)
        axisMaximum = entries.maxOfOrNull { it.y }?.let { max -> max * 1.2f } ?: 0f
    }

    chart.xAxis.labelCount = labels.size
    chart.data = LineData(dataSet)
    // Forces a redraw after the data is replaced.
    chart.invalidate()
}
