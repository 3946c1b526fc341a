/*
 * Draws a list of float values as an animated, filled cubic line chart inside Compose, with one x
 * position per value and the given month labels under them. The AndroidView factory builds and
 * styles the MPAndroidChart LineChart once, through createEmploymentDirectionRecruitChart. Its
 * update block re-applies the axis formatters and the y maximum, and resets every point to zero
 * unless that exact data has already finished animating. A LaunchedEffect keyed on the data then
 * scales the values from 0 to full size. The three paths share chartRef, currentAnimator and
 * animatedData, and calculateYAxisInterval picks the step used to round the y maximum up.
 */
package com.obvolia.gaokao.widget.charts

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.obvolia.gaokao.R
import kotlinx.coroutines.delay

/**
 * 就业方向专业实习岗位招聘数表折线图组件（Compose）
 */
@Composable
fun EmploymentDirectionRecruitChart(
    modifier: Modifier = Modifier,
    recruitData: List<Float>,
    monthLabels: List<String>
) {
    val context = LocalContext.current
    // Written by both factory and update and read by the LaunchedEffect, which polls it because
    // the effect may start before factory has run.
    val chartRef = remember { mutableStateOf<LineChart?>(null) }
    // 保存当前正在运行的动画，用于取消
    val currentAnimator = remember { mutableStateOf<ValueAnimator?>(null) }
    // 最近一次动画完成时显示的数据
    val animatedData = remember { mutableStateOf<List<Float>?>(null) }
    
    // 离开组合时取消正在运行的动画
    DisposableEffect(Unit) {
        // Leaving composition cancels any running animator so it stops replacing the chart's data.
        onDispose {
            currentAnimator.value?.cancel()
            currentAnimator.value = null
        }
    }
    // 使用rememberUpdatedState确保动画协程中使用最新的数据值
    val updatedRecruitData = rememberUpdatedState(recruitData)

    // update runs after factory and again whenever the captured recruitData or monthLabels change,
    // or when animatedData (read inside it) is written.
    AndroidView(
        factory = {
            val chart = createEmploymentDirectionRecruitChart(context, recruitData, monthLabels.toTypedArray())
            chartRef.value = chart
            chart
        },
        modifier = modifier,
        update = { chart ->
            chartRef.value = chart
            // 完整更新图表（X轴标签、Y轴等）
            chart.xAxis.valueFormatter = object : ValueFormatter() {
                override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                    val index = value.toInt()
                    // value.toInt() truncates toward zero, so with 6 labels a tick at 5.0 shows
                    // monthLabels[5] and one at 6.0 shows an empty string.
                    return if (index >= 0 && index < monthLabels.size) monthLabels[index] else ""
                }
            }
            chart.xAxis.setLabelCount(monthLabels.size, true)
            
            // 更新Y轴最大值
            val maxValue = recruitData.maxOrNull() ?: 0f
            val yAxisMax = if (maxValue > 0f) {
                // The result is always one interval above the maximum, even when the maximum is an
                // exact multiple: 730 gives interval 100 and (7 + 1) * 100 = 800, and 800 gives
                // 900.
                val interval = calculateYAxisInterval(maxValue)
                // 让最大刻度略高于数据最大值，确保数据点不会贴近顶部
                ((maxValue / interval).toInt() + 1) * interval
            } else {
                // An empty list, or one whose values are all zero or negative, makes maxOrNull
                // give null or a non-positive value, so the axis falls back to a fixed 1000.
                1000f
            }
            chart.axisLeft.axisMaximum = yAxisMax
            chart.axisLeft.valueFormatter = object : ValueFormatter() {
                override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                    // Labels are truncated, so the 7 forced labels over 0..800 read 0, 133, 266,
                    // 400, 533, 666, 800.
                    return value.toInt().toString()
                }
            }
            
            // 初始化时先设置为0值，然后由LaunchedEffect执行动画
            val initialEntries = mutableListOf<Entry>()
            val alreadyAnimated = recruitData == animatedData.value
            for (i in recruitData.indices) {
                // The List comparison is by contents, so a new list holding the same numbers
                // counts as already animated and is drawn at full height instead of being zeroed
                // again.
                initialEntries.add(Entry(i.toFloat(), if (alreadyAnimated) recruitData[i] else 0f))
            }
            val dataSet = LineDataSet(initialEntries, "").apply {
                // 学科折线画笔 line_drawer
                color = Color.parseColor("#0078FE")
                setCircleColor(Color.parseColor("#0078FE"))
                circleRadius = 4f
                circleHoleRadius = 2f
                lineWidth = 2f
                setDrawValues(false)
                mode = LineDataSet.Mode.CUBIC_BEZIER
                cubicIntensity = 0.2f
                setDrawCircles(true)
                setDrawCircleHole(true)
                // 学科折线填充色 bg_drawer
                fillColor = Color.parseColor("#E6F0FF")
                // fillAlpha is on the 0..255 scale, so 128 is about half opacity.
                fillAlpha = 128
                setDrawFilled(true)
            }
            val lineData = LineData(dataSet)
            chart.data = lineData
            chart.invalidate()
        }
    )

    // 使用LaunchedEffect监听recruitData的变化，确保数据变化时重新触发动画
    LaunchedEffect(recruitData) {
        // 等待图表初始化（最多等待500ms）
        var retryCount = 0
        // The loop polls at most 10 times, 50 ms apart. If no chart has appeared after about 500
        // ms, the effect returns below without animating.
        while (chartRef.value == null && retryCount < 10) {
            delay(50)
            retryCount++
        }
        
        val chart = chartRef.value ?: return@LaunchedEffect
        
        // 每次数据变化时，从0开始动画（确保重新加载数据时重新展示）
        // 使用rememberUpdatedState确保在动画过程中使用最新的数据值
        val currentData = updatedRecruitData.value
        // These values are fixed for the whole run. A new recruitData cancels this coroutine and
        // starts a fresh one, because the effect is keyed on it.
        val targetValues = currentData
        
        // 取消之前的动画
        currentAnimator.value?.cancel()
        
        // 使用ValueAnimator实现从0逐渐到目标值的动画
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 800
            interpolator = AccelerateDecelerateInterpolator()
            // fraction runs from 0 to 1 through the accelerate-decelerate curve, so a target of
            // 400 is shown as 100 when fraction is 0.25.
            addUpdateListener { animation ->
                val fraction = animation.animatedValue as Float
                // 根据进度值计算当前应该显示的值
                val interpolatedValues = targetValues.map { it * fraction }
                
                // 更新图表数据
                val entries = mutableListOf<Entry>()
                for (i in interpolatedValues.indices) {
                    entries.add(Entry(i.toFloat(), interpolatedValues[i]))
                }
                // This styling is repeated in the factory, in update and in onAnimationEnd. Each
                // frame replaces the whole LineData, so a style changed in only one copy would
                // appear only in that phase.
                val dataSet = LineDataSet(entries, "").apply {
                    color = Color.parseColor("#0078FE")
                    setCircleColor(Color.parseColor("#0078FE"))
                    circleRadius = 4f
                    circleHoleRadius = 2f
                    lineWidth = 2f
                    setDrawValues(false)
                    mode = LineDataSet.Mode.CUBIC_BEZIER
                    cubicIntensity = 0.2f
                    setDrawCircles(true)
                    setDrawCircleHole(true)
                    fillColor = Color.parseColor("#E6F0FF")
                    fillAlpha = 128
                    setDrawFilled(true)
                }
                val lineData = LineData(dataSet)
                chart.data = lineData
                chart.invalidate()
            }
            addListener(object : android.animation.Animator.AnimatorListener {
                override fun onAnimationStart(animation: android.animation.Animator) {}
                // ValueAnimator.cancel() also calls onAnimationEnd after onAnimationCancel. A
                // cancelled run therefore still jumps to its own target values and records them in
                // animatedData.
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    // 动画结束后确保显示最终值
                    val finalEntries = mutableListOf<Entry>()
                    for (i in targetValues.indices) {
                        finalEntries.add(Entry(i.toFloat(), targetValues[i]))
                    }
                    val finalDataSet = LineDataSet(finalEntries, "").apply {
                        color = Color.parseColor("#0078FE")
                        setCircleColor(Color.parseColor("#0078FE"))
                        circleRadius = 4f
                        circleHoleRadius = 2f
                        lineWidth = 2f
                        setDrawValues(false)
                        mode = LineDataSet.Mode.CUBIC_BEZIER
                        cubicIntensity = 0.2f
                        setDrawCircles(true)
                        setDrawCircleHole(true)
                        fillColor = Color.parseColor("#E6F0FF")
                        fillAlpha = 128
                        setDrawFilled(true)
                    }
                    val finalLineData = LineData(finalDataSet)
                    chart.data = finalLineData
                    chart.invalidate()
                    // Writing this state reruns update, which now finds the data equal and builds
                    // full-value entries instead of zeros.
                    animatedData.value = targetValues
                    currentAnimator.value = null
                }
                override fun onAnimationCancel(animation: android.animation.Animator) {
                    currentAnimator.value = null
                }
                override fun onAnimationRepeat(animation: android.animation.Animator) {}
            })
        }
        
        // Stored so that the next data change or disposal can cancel this run.
        currentAnimator.value = animator
        
        // 确保图表已配置后再启动动画
        chart.post {
            // Posting queues the start on the chart's message queue, behind work already posted to
            // it.
            animator.start()
        }
    }
}

/**
 * 创建图表（仅创建一次，后续通过update更新数据）
 */
private fun createEmploymentDirectionRecruitChart(
    context: Context,
    recruitData: List<Float>,
    monthLabels: Array<String>
): LineChart {
    // Runs only from the factory. update later replaces the formatters, the y maximum and the
    // data. The grid, colors, seven-label y axis, zero minimum, marker and disabled right axis are
    // set only here.
    val chart = LineChart(context).apply {
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        description = Description().apply { isEnabled = false }
        setBackgroundColor(Color.WHITE)
        setDoubleTapToZoomEnabled(false)
        legend.isEnabled = false
    }

    // 配置X轴
    val xAxis = chart.xAxis
    xAxis.position = XAxis.XAxisPosition.BOTTOM  // 坐标轴在底部
    xAxis.setDrawGridLines(false)  // 不显示网格
    // 学科刻度线 - 主轴画笔 axis_drawer_gray
    xAxis.axisLineColor = Color.parseColor("#E0E0E0")  // 灰色
    xAxis.axisLineWidth = 1.0f
    // 时间刻度样式 - 主轴画笔 axis_drawer_gray
    xAxis.textColor = Color.parseColor("#666666")  // 灰色
    xAxis.textSize = 12f
    xAxis.valueFormatter = object : ValueFormatter() {
        override fun getAxisLabel(value: Float, axis: AxisBase?): String {
            val index = value.toInt()
            return if (index >= 0 && index < monthLabels.size) monthLabels[index] else ""
        }
    }
    // 强制显示所有月份标签，避免标签被省略
    xAxis.setLabelCount(monthLabels.size, true)

    // 配置Y轴
    // 计算数据中的最大值，设置Y轴最大值
    val maxValue = recruitData.maxOrNull() ?: 0f
    // This formula must match the one in update, or the axis would rescale when the first update
    // runs.
    val yAxisMax = if (maxValue > 0f) {
        // 计算合适的Y轴最大值（向上取整到下一个倍数，确保有足够空间）
        val interval = calculateYAxisInterval(maxValue)
        // 让最大刻度略高于数据最大值，确保数据点不会贴近顶部
        ((maxValue / interval).toInt() + 1) * interval
    } else {
        1000f  // 默认值
    }
    
    val yAxis = chart.axisLeft
    yAxis.setDrawGridLines(true)  // 显示横向网格
    // 横向网格样式 - 网格画笔 grid_drawer_light_gray
    yAxis.gridColor = Color.parseColor("#DADFE8")  // 浅灰色
    yAxis.gridLineWidth = 0.6f
    // 设置虚线样式：dash = 8px, space = 6px
    yAxis.enableGridDashedLine(8f, 6f, 0f)
    yAxis.setDrawAxisLine(false)
    yAxis.setDrawLabels(true)
    // Y轴刻度样式 - 主轴画笔 axis_drawer_gray
    yAxis.textColor = Color.parseColor("#999999")  // 浅灰色
    yAxis.textSize = 12f
    yAxis.valueFormatter = object : ValueFormatter() {
        override fun getAxisLabel(value: Float, axis: AxisBase?): String {
            return value.toInt().toString()
        }
    }
    // With a minimum of 0 and 7 forced labels, the axis is split into six equal steps of yAxisMax
    // / 6.
    yAxis.axisMinimum = 0f
    yAxis.axisMaximum = yAxisMax
    // 强制显示7条Y轴标签
    yAxis.setLabelCount(7, true)
    
    val yAxisRight = chart.axisRight
    // Only the left axis is drawn, so both the labels and the grid come from axisLeft.
    yAxisRight.isEnabled = false

    // 创建初始数据点
    val entries = mutableListOf<Entry>()
    for (i in recruitData.indices) {
        // The full values drawn here are replaced by zeros in update unless that data has already
        // been animated.
        entries.add(Entry(i.toFloat(), recruitData[i]))
    }

    // 配置交互
    chart.setTouchEnabled(true)
    chart.isHighlightPerTapEnabled = true  // 启用点击高亮功能
    chart.isHighlightPerDragEnabled = true
    // The marker shown on a highlighted point receives the same labels array as the x axis.
    val markerView = CustomMarkerView(
        context,
        R.layout.custom_marker_view,
        monthLabels
    )
    chart.setMarker(markerView)

    // 配置折线数据集
    val dataSet = LineDataSet(entries, "").apply {
        // 学科折线画笔 - line_drawer
        color = Color.parseColor("#0078FE")  // 蓝色
        setCircleColor(Color.parseColor("#0078FE"))
        circleRadius = 4f
        circleHoleRadius = 2f
        lineWidth = 2f
        setDrawValues(false)
        mode = LineDataSet.Mode.CUBIC_BEZIER
        cubicIntensity = 0.2f
        // 带空心圆的圆点
        setDrawCircles(true)
        setDrawCircleHole(true)
        // 学科折线填充色 - bg_drawer
        // 使用半透明的填充色
        fillColor = Color.parseColor("#E6F0FF")  // 浅蓝色阴影
        fillAlpha = 128  // 50%透明度
        setDrawFilled(true)  // 启用阴影填充
    }

    // 创建LineData并设置到图表
    val lineData = LineData(dataSet)
    chart.data = lineData
    chart.invalidate()
    
    return chart
}

/**
 * 生成月份标签
 */
private fun generateMonthLabels(dataSize: Int): Array<String> {
    // Six values get six fixed labels. Any other positive size gets sequential month labels, so 3
    // gives 1月, 2月, 3月, and zero or a negative size gives an empty array.
    return when {
        dataSize <= 0 -> emptyArray()
        dataSize == 6 -> arrayOf("2月", "4月", "6月", "8月", "10月", "12月")
        else -> (1..dataSize).map { "${it}月" }.toTypedArray()
    }
}

/**
 * 计算Y轴刻度间隔
 */
private fun calculateYAxisInterval(maxValue: Float): Float {
    // Both callers pass only positive values, so this fallback step of 100 is reached only by
    // other callers.
    if (maxValue <= 0) return 100f
    
    val interval: Float
    // Upper bounds are exclusive, so 99.9 takes a step of 10 and 100 takes 50, 4999 takes 500, and
    // 10000 or more takes 5000.
    when {
        maxValue < 100f -> interval = 10f
        maxValue < 500f -> interval = 50f
        maxValue < 1000f -> interval = 100f
        maxValue < 5000f -> interval = 500f
        maxValue < 10000f -> interval = 1000f
        else -> interval = 5000f
    }
    return interval
}
