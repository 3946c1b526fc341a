/*
 * Shows salary medians as a smoothed line chart in Compose by wrapping an MPAndroidChart LineChart
 * in an AndroidView. The factory creates the chart and applies fixed styling through setupChart.
 * The update pass calls updateChartData, which rebuilds the entries, marker, formatters, axis
 * range and data from the current statistics list. Each point's x is its list index, so the axis
 * formatter can map labels back to that statistic's month.
 */
package com.obvolia.gaokao.main.job.detail.subpage

import android.graphics.drawable.GradientDrawable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.mj.data.college.model.result.GetJobSalaryChangeResult
import kotlin.ranges.coerceAtLeast

@Composable
fun SalaryLineChart(
    statistics: List<GetJobSalaryChangeResult.CityStatistic>,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    
    // Styling that never changes is done in the factory, while everything that depends on the
    // statistics list is done in update, which runs after the factory and again on recompositions.
    AndroidView(
        factory = { context ->
            LineChart(context).apply {
                // 基础设置
                setupChart(this)
            }
        },
        modifier = modifier,
        update = { chart ->
            updateChartData(chart, statistics)
        }
    )
}

/**
 * 设置图表基础样式
 */
internal fun setupChart(chart: LineChart) {
    chart.description = Description().apply {
        isEnabled = false
    }
    
    chart.setTouchEnabled(true)
    chart.isDragEnabled = true
    chart.setScaleEnabled(false)
    chart.setPinchZoom(false)
    chart.setDrawGridBackground(false)
    chart.legend.isEnabled = false
    
    // X轴设置
    chart.xAxis.apply {
        position = XAxis.XAxisPosition.BOTTOM
        setDrawGridLines(false)
        axisLineColor = android.graphics.Color.parseColor("#EEEEEE")
        textColor = android.graphics.Color.parseColor("#999999")
        textSize = 10f
        yOffset = 10f // 距离图表底部的距离，增大字符串与下方的距离
        // Whole-number steps keep every x label on an integer index, so the axis formatter always
        // lands on exactly one statistic.
        granularity = 1f // 强制步长为1
        isGranularityEnabled = true // 启用步长限制
    }
    
    // 左Y轴设置
    chart.axisLeft.apply {
        setDrawGridLines(true)
        enableGridDashedLine(10f, 10f, 0f)
        gridColor = android.graphics.Color.parseColor("#EEEEEE")
        axisLineColor = android.graphics.Color.TRANSPARENT
        textColor = android.graphics.Color.parseColor("#999999")
        textSize = 10f
        setLabelCount(5, false)
        // This zero floor is overwritten by the range computed in updateChartData on each update.
        axisMinimum = 0f
    }
    
    // 右Y轴隐藏
    chart.axisRight.isEnabled = false
}

/**
 * 更新图表数据
 */
private fun updateChartData(chart: LineChart, stats: List<GetJobSalaryChangeResult.CityStatistic>) {
    // Index becomes x and a null median becomes 0, so three stats plot at x 0, 1 and 2.
    val values = stats.mapIndexed { index, stat ->
        Entry(index.toFloat(), (stat.salaryMedian?.toDouble() ?: 0.0).toFloat())
    }

    // 使用自定义 MarkerView
    val mv = SalaryMarkerView(chart.context, stats)
    // A fresh marker is built on each update so it always holds the current stats list.
    mv.chartView = chart
    chart.marker = mv

    val dataSet = LineDataSet(values, "").apply {
        // 线条样式
        color = android.graphics.Color.parseColor("#2B66FF")
        setCircleColor(android.graphics.Color.parseColor("#2B66FF"))
        lineWidth = 2f
        circleRadius = 4f
        setDrawCircleHole(true)
        circleHoleRadius = 2f
        circleHoleColor = android.graphics.Color.WHITE
        setDrawValues(false)
        
        // 平滑曲线（水平贝塞尔）
        mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        
        // 填充渐变
        setDrawFilled(true)
        fillDrawable = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                android.graphics.Color.parseColor("#4D2B66FF"),
                android.graphics.Color.parseColor("#002B66FF")
            )
        )
        
        // 高亮线样式（十字准星虚线）
        setDrawHighlightIndicators(true)
        setDrawHorizontalHighlightIndicator(false) // 只显示垂直的虚线
        setDrawVerticalHighlightIndicator(true)
        highLightColor = android.graphics.Color.parseColor("#2B66FF")
        highlightLineWidth = 1f
        enableDashedHighlightLine(10f, 10f, 0f) // 虚线：长10, 间隔10
        
        // 值格式化
        valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // For example, 12500 gives "12.5k" and 850 gives "850".
                return if (value >= 1000) {
                    "%.1fk".format(value / 1000)
                } else {
                    value.toInt().toString()
                }
            }
        }
    }

    // X轴格式化，显示为"x月"
    chart.xAxis.valueFormatter = object : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            // Positions outside the list, such as axis padding, get an empty label instead of
            // throwing.
            val index = value.toInt()
            return if (index in stats.indices) {
                "${stats[index].month}月"
            } else {
                ""
            }
        }
    }
    // 标签数量与月份数一致
    chart.xAxis.setLabelCount(stats.size)

    // 动态调整Y轴范围
    val minVal = values.minOfOrNull { it.y } ?: 0f
    // For an empty list both bounds fall back to 0, giving a 0 to 0 axis.
    val maxVal = values.maxOfOrNull { it.y } ?: 0f
    // Padding is 20% below and above the data, clamped at zero, so a min of 8000 and a max of
    // 12000 give an axis from 6400 to 14400.
    chart.axisLeft.axisMinimum = (minVal * 0.8f).coerceAtLeast(0f)
    chart.axisLeft.axisMaximum = maxVal * 1.2f

    // Setting the data alone does not redraw the chart, so invalidate forces the new data set to
    // render.
    chart.data = LineData(dataSet)
    chart.invalidate()
}
