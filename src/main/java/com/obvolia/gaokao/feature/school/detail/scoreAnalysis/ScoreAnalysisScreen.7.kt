/*
 * Renders a card that shows how the number of majors offered changed over the years: a bold title,
 * a sentence comparing the latest year with the year before, and a line chart of every year's
 * count. The input is a list of (year, count) pairs taken in list order, and the last pair counts
 * as the latest year. The chart is an MPAndroidChart LineChart shown through AndroidView. Its
 * factory builds and styles the chart once with createMajorCountLineChart. The update block then
 * rebuilds the data set, fill and x-axis range from the current list, and because update runs
 * after the factory, its colors replace the factory's.
 */
package com.obvolia.gaokao.feature.school.detail.scoreAnalysis

import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.widget.LinearLayout
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import kotlin.math.abs

/**
 * 招生专业数变化图（折线图）
 */
@Composable
fun MajorCountChangeChart(modifier: Modifier = Modifier, batch: String = "", data: List<Pair<Int, Int>>) {
    // Read here in the composable scope because the factory lambda ignores its own context
    // parameter and passes this one to the chart builder.
    val context = LocalContext.current

    // 解析数据
    val latestYearData = data.lastOrNull()
    // The previous year is the second-to-last pair, so list order must be chronological; for
    // example [(2022,30),(2023,34)] gives latest 2023/34, previous 30 and change 4.
    val previousYearData = if (data.size >= 2) data[data.size - 2] else null

    // An empty list gives year 0 and count 0, so the sentence then starts with "0年" and reports 持平
    // with 0.
    val latestYear = latestYearData?.first ?: 0
    val latestCount = latestYearData?.second ?: 0
    // 没有上一年数据时视为持平
    val change = if (previousYearData != null) latestCount - previousYearData.second else 0

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 标题
        Text(
            text = "招生专业数变化",
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            color = Color(0xFF333333),
            modifier = Modifier.padding(bottom = 10.dp)
        )

        // 描述文字
        val description = buildAnnotatedString {
            // The batch name is inserted with a leading space only when it is non-empty, so no
            // double space appears without it.
            append("${latestYear}年")
            if (batch.isNotEmpty()) {
                append(" ")
                withStyle(style = SpanStyle(color = Color(0xFF333333), fontWeight = FontWeight.Bold)) {
                    append(batch)
                }
            }
            // The count is bolded in the same dark color as the batch so the key numbers stand out
            // from the grey body text.
            append(" 招生专业数量为 ")
            withStyle(style = SpanStyle(color = Color(0xFF333333), fontWeight = FontWeight.Bold)) {
                append("${latestCount}")
            }
            append("个，较上年相比，")
            // The sign of the change picks the word, and the number shown is its absolute value,
            // so a change of -3 reads "减少 3".
            val changeText = when {
                change > 0 -> "增加"
                change < 0 -> "减少"
                else -> "持平"
            }
            append("$changeText ")
            withStyle(style = SpanStyle(color = Color(0xFF333333), fontWeight = FontWeight.Bold)) {
                append("${abs(change)}")
            }
            append("个")
        }
        
        // Grey base color; the bold spans above override it for the batch, count and change.
        Text(
            text = description,
            fontSize = 14.sp,
            color = Color(0xFF666666),
            modifier = Modifier.padding(bottom = 14.dp)
        )
        // 图表
        AndroidView(
            factory = { _ ->
                createMajorCountLineChart(context, data)
            },
            modifier = Modifier
                .weight(1f)
                ,
            update = { chart ->
                // 更新图表数据
                val entries = data.mapIndexed { index, pair ->
                    Entry(index.toFloat(), pair.second.toFloat())
                }
                
                val dataSet = LineDataSet(entries, "招生专业数")
                dataSet.color = android.graphics.Color.parseColor("#0078FE") // 浅蓝色线条
                dataSet.setCircleColor(android.graphics.Color.parseColor("#0078FE")) // 浅蓝色数据点
                dataSet.circleRadius = 3f
                dataSet.setCircleHoleRadius(0f) // 实心数据点
                dataSet.lineWidth = 2f
                dataSet.setDrawValues(true)
                dataSet.valueTextSize = 11f
                dataSet.valueTextColor = android.graphics.Color.parseColor("#333333")
                dataSet.mode = LineDataSet.Mode.LINEAR // 保持折线感
                dataSet.setDrawFilled(true) // 启用填充
                
                // 设置渐变填充色 (从上到下：浅蓝色 → 白色)
                val gradientColors = intArrayOf(
                    android.graphics.Color.parseColor("#1A0078FE"), // 浅蓝色，不透明度 10%
                    android.graphics.Color.parseColor("#1AFFFFFF")  // 白色，不透明度 10%
                )
                val gradient = android.graphics.LinearGradient(
                    0f, 0f, 0f, chart.height.toFloat(),
                    gradientColors[0], gradientColors[1],
                    android.graphics.Shader.TileMode.CLAMP
                )
                
                // 创建渐变填充Drawable
                val fillDrawable = object : ShapeDrawable() {
                    // The shader must be set on the drawable's own paint; the gradient runs from
                    // 10%-opacity blue at the top to 10%-opacity white at the chart's current
                    // height, and CLAMP keeps the end colors beyond that span.
                    init {
                        paint.shader = gradient
                    }
                }
                dataSet.fillDrawable = fillDrawable
                
                // 设置数据标签格式
                dataSet.valueFormatter = object : ValueFormatter() {
                    // Counts are integers, so truncating the float drops the ".0"; for example 34f
                    // shows as "34".
                    override fun getFormattedValue(value: Float): String {
                        return value.toInt().toString()
                    }
                }
                
                val xAxis = chart.xAxis
                xAxis.setLabelCount(data.size, false)
                xAxis.axisMinimum = -0.8f // 第一条线向左移动
                xAxis.axisMaximum = data.size - 0.2f // 与左侧对称，最后一条线也向左移动
                xAxis.valueFormatter = object : com.github.mikephil.charting.formatter.ValueFormatter() {
                    // Maps an axis position back to a list index to show that pair's year instead
                    // of the index.
                    override fun getAxisLabel(value: Float, axis: com.github.mikephil.charting.components.AxisBase?): String {
                        // Rounding absorbs float drift such as 0.9999 → 1, and positions outside
                        // the list, such as -0.8 rounding to -1, get an empty label.
                        val index = Math.round(value)
                        return if (index >= 0 && index < data.size) {
                            data[index].first.toString()
                        } else {
                            ""
                        }
                    }
                }

                val lineData = LineData(dataSet)
                chart.data = lineData
                chart.invalidate()
            }
        )
    }
}

/**
 * 创建招生专业数折线图（在Compose上下文中使用）
 */
private fun createMajorCountLineChart(context: Context, data: List<Pair<Int, Int>>): LineChart {
    // Creates a chart already filled with the list given at creation time; later data changes
    // reach it only through the composable's update block.
    return LineChart(context).apply {
        // Fills the AndroidView host so the weight(1f) space given to the chart is used entirely.
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        
        // 基础设置
        val chartDescription = Description()
        // The description and legend are both hidden, because the title and sentence above already
        // label the chart.
        chartDescription.isEnabled = false
        description = chartDescription
        legend.isEnabled = false
        setBackgroundColor(android.graphics.Color.WHITE)

        //禁止触摸和缩放
        setTouchEnabled(false)
        // Touch is already off, and these additionally disable double-tap zoom and tap or drag
        // highlighting.
        setDoubleTapToZoomEnabled(false)
        setHighlightPerTapEnabled(false)
        setHighlightPerDragEnabled(false)

        // X轴设置
        val xAxis = this.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.axisLineColor = android.graphics.Color.parseColor("#333333") // 明显的X轴线
        xAxis.axisLineWidth = 1f // 轴线粗细
        xAxis.textColor = android.graphics.Color.parseColor("#333333") // 更深的标签颜色
        xAxis.textSize = 11f // 更大的标签字体

        // The label count matches the number of points without being forced, and granularity 1
        // keeps labels on whole indices.
        xAxis.setLabelCount(data.size, false)
        xAxis.granularity = 1f
        // Pads 0.8 of a step before the first point and after the last; with 4 points the axis
        // spans -0.8 to 3.8.
        xAxis.axisMinimum = -0.8f // 第一条线向左移动
        xAxis.axisMaximum = data.size - 0.2f // 与左侧对称，最后一条线也向左移动
        
        // With no extra space added, the fixed minimum and maximum above are the exact visible
        // bounds.
        xAxis.spaceMin = 0f
        xAxis.spaceMax = 0f
        
        // These replace the color and size set above, so x labels render in #666666 at size 12.
        xAxis.textColor = android.graphics.Color.parseColor("#666666")
        xAxis.textSize = 12f
        xAxis.valueFormatter = object : com.github.mikephil.charting.formatter.ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: com.github.mikephil.charting.components.AxisBase?): String {
                // 在X轴显示数字索引
                return value.toInt().toString()
            }
        }
        
        // 左侧Y轴设置（专业数量）
        val leftAxis = axisLeft
        // Dashed light-grey horizontal gridlines (5 on, 5 off) replace a drawn y-axis line.
        leftAxis.setDrawGridLines(true)
        leftAxis.gridColor = android.graphics.Color.parseColor("#E0E0E0") // 更淡的灰色
        leftAxis.gridLineWidth = 0.5f // 网格线粗细
        leftAxis.enableGridDashedLine(5f, 5f, 0f) // 设置虚线
        leftAxis.setDrawAxisLine(false) // 不绘制Y轴线
        leftAxis.setDrawLabels(true)
        leftAxis.textColor = android.graphics.Color.parseColor("#333333") // 更深的标签颜色
        leftAxis.textSize = 11f // 更大的标签字体
        // The y-axis starts at zero and labels step by at least 5, and the dark zero line acts as
        // a visible baseline.
        leftAxis.axisMinimum = 0f
        leftAxis.granularity = 5f
        leftAxis.xOffset = 5f
        leftAxis.setDrawZeroLine(true)
        leftAxis.zeroLineColor = android.graphics.Color.parseColor("#333333") // 零线颜色
        leftAxis.zeroLineWidth = 1f // 零线粗细
        // Y labels are truncated to integers to match whole-number counts.
        leftAxis.valueFormatter = object : com.github.mikephil.charting.formatter.ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return value.toInt().toString()
            }
        }
        
        // 右侧Y轴隐藏
        val rightAxis = axisRight
        // Only the left axis carries values; the right one is hidden entirely.
        rightAxis.isEnabled = false
        
        // Each point's x is its list index rather than the year, so points stay evenly spaced even
        // when years skip.
        val entries = data.mapIndexed { index, pair ->
            Entry(index.toFloat(), pair.second.toFloat())
        }
        
        // 更新X轴标签
        xAxis.setLabelCount(data.size, false)
        // Replaces the index formatter above with a year lookup, using the same rounding and
        // out-of-range rule as the update block.
        xAxis.valueFormatter = object : com.github.mikephil.charting.formatter.ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: com.github.mikephil.charting.components.AxisBase?): String {
                val index = Math.round(value)
                return if (index >= 0 && index < data.size) {
                    data[index].first.toString()
                } else {
                    ""
                }
            }
        }
        
        // This styling holds until the update block swaps in its own data set with the #0078FE
        // color and fill.
        val dataSet = LineDataSet(entries, "招生专业数")
        dataSet.color = android.graphics.Color.parseColor("#4A90E2") // 蓝色线条
        dataSet.setCircleColor(android.graphics.Color.parseColor("#4A90E2")) // 蓝色数据点
        dataSet.circleRadius = 3f
        dataSet.setCircleHoleRadius(0f) // 实心数据点
        dataSet.lineWidth = 2f
        dataSet.setDrawValues(true)
        dataSet.valueTextSize = 11f
        dataSet.valueTextColor = android.graphics.Color.parseColor("#333333")
        dataSet.mode = LineDataSet.Mode.LINEAR // 保持折线感
        dataSet.setDrawFilled(true) // 启用填充
        
        // 设置蓝色渐变填充色
        val gradientColors = intArrayOf(
            android.graphics.Color.parseColor("#4A90E2"), // 上方：深蓝色
            android.graphics.Color.parseColor("#E8F2FF")  // 下方：浅蓝色
        )
        val gradient = android.graphics.LinearGradient(
            0f, 0f, 0f, height.toFloat(),
            gradientColors[0], gradientColors[1],
            android.graphics.Shader.TileMode.CLAMP
        )
        
        // 创建渐变填充Drawable
        val fillDrawable = object : android.graphics.drawable.ShapeDrawable() {
            init {
                paint.shader = gradient
            }
        }
        // Filling uses this drawable because setDrawFilled was enabled above.
        dataSet.fillDrawable = fillDrawable
        
        // 设置数据标签格式
        dataSet.valueFormatter = object : com.github.mikephil.charting.formatter.ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return value.toInt().toString()
            }
        }
        
        // The data is attached last so that invalidate redraws the chart with all the settings
        // applied.
        val lineData = LineData(dataSet)
        this.data = lineData
        invalidate()
    }
}
