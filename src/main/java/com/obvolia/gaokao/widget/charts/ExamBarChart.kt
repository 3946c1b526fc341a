/*
 * Draws a card with a title, a unit caption and a 250dp MPAndroidChart bar chart hosted in
 * AndroidView. Each item becomes a bar whose x is its list index, and a parallel label list lets
 * the x-axis formatter map each whole x back to its label. The factory styles the chart once, when
 * the view is created. The update block rebuilds the data set, the formatters and the chart data,
 * then redraws.
 */
package com.obvolia.gaokao.widget.charts

import android.content.Context
import android.graphics.Typeface
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import android.graphics.Color as AndroidColor

/**
 * 高考人数统计单列柱状图卡片
 */
@Composable
fun ExamBarChart(
    data: List<ExamBarChartData>,
    modifier: Modifier = Modifier,
    title: String = "历年高考人数趋势",
    unit: String = "单位：万人"
) {
    // An empty list returns before anything is laid out, so neither the title nor the chart
    // appears.
    if (data.isEmpty()) return

    // True in Compose previews and inspection, and checked in the factory to skip the entry
    // animation there.
    val isInPreview = LocalInspectionMode.current

    // 准备图表数据
    val entries = remember(data) {
        // The x value is the item's position, so the third item becomes BarEntry(2f, value) and is
        // named by labels[2].
        data.mapIndexed { index, data ->
            BarEntry(index.toFloat(), data.value)
        }
    }
    val labels = remember(data) {
        data.map { it.label }
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 1. 标题
        Text(
            text = title,
            color = Color(0xFF333333),
            fontWeight = FontWeight.Bold,
            fontSize = 16.sp,
            modifier = Modifier.padding(bottom = 8.dp)
        )

        // 2. 单位说明
        Text(
            text = unit,
            color = Color(0xFF999999),
            fontSize = 12.sp,
            modifier = Modifier.padding(bottom = 16.dp)
        )

        // 3. 图表容器
        AndroidView(
            factory = { context: Context ->
                BarChart(context).apply {
                    description.isEnabled = false
                    setDrawGridBackground(false)
                    setDrawBorders(false)
                    setPinchZoom(false)
                    setDoubleTapToZoomEnabled(false)
                    setScaleEnabled(false)
                    // With touch off and every zoom and scale flag off, the chart only displays
                    // and does not highlight or pan.
                    setTouchEnabled(false)    // 禁用触摸高亮
                    isClickable = false
                    isFocusable = false

                    // Arguments run left, top, right, bottom, so 8 of space is added only above
                    // and below the plot.
                    setExtraOffsets(0f, 8f, 0f, 8f)

                    // X 轴：底部，灰色文字，浅色轴线
                    xAxis.apply {
                        position = XAxis.XAxisPosition.BOTTOM
                        setDrawGridLines(false)
                        setDrawAxisLine(true)
                        axisLineColor = AndroidColor.parseColor("#EEEEEE")
                        axisLineWidth = 0.5f
                        textColor = AndroidColor.parseColor("#666666")
                        textSize = 12f
                        // A step of 1 keeps axis labels on whole x values, which match the bar
                        // indices the label formatter expects.
                        granularity = 1f
                        labelCount = data.size
                    }

                    // 左 Y 轴：灰色数字，浅色网格线
                    axisLeft.apply {
                        setDrawGridLines(true)
                        gridColor = AndroidColor.parseColor("#EEEEEE")
                        gridLineWidth = 0.5f
                        setDrawAxisLine(false)
                        textColor = AndroidColor.parseColor("#999999")
                        textSize = 10f
                        // Fixing the minimum at zero makes each bar's height proportional to its
                        // value rather than to the smallest value.
                        axisMinimum = 0f
                    }

                    axisRight.isEnabled = false
                    legend.isEnabled = false

                    if (!isInPreview) {
                        // Runs once, when the view is created, and grows the bars upward over 1000
                        // ms.
                        animateY(1000)
                    }
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(250.dp),
            update = { chart ->
                val dataSet = BarDataSet(entries, "").apply {
                    color = AndroidColor.parseColor("#155DFC") // 主色调蓝色
                    setDrawValues(true)
                    valueTextColor = AndroidColor.parseColor("#155DFC") // 数字颜色为蓝色
                    valueTextSize = 11f
                    valueTypeface = Typeface.DEFAULT

                    // Bar labels show the value truncated to an integer, so 1342.7 prints as 1342,
                    // and a null entry gives an empty label.
                    valueFormatter = object : ValueFormatter() {
                        override fun getBarLabel(barEntry: BarEntry?): String {
                            return barEntry?.y?.toInt()?.toString() ?: ""
                        }
                    }
                }

                val barData = BarData(dataSet).apply {
                    // With bars 1 x unit apart, each bar takes 0.4 of that unit and leaves a 0.6
                    // gap.
                    barWidth = 0.4f // 柱子宽度
                }

                chart.xAxis.valueFormatter = object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        // Truncates the axis position to an index, and positions outside the label
                        // list, such as -1, get an empty label.
                        val index = value.toInt()
                        return if (index in labels.indices) labels[index] else ""
                    }
                }

                chart.data = barData

                chart.invalidate()
            }
        )
    }
}
