/*
 * Shows a salary trend as an animated line chart by hosting an MPAndroidChart LineChart inside
 * Compose through AndroidView. The factory creates and styles the chart once, stores it in
 * chartRef and sets every point to zero. The update block reapplies the axis formatters and the
 * Y-axis ceiling on each recomposition. A LaunchedEffect keyed on both lists waits for the chart,
 * then runs an 800 ms animator that rebuilds the data set every frame so points grow from zero.
 * The currentAnimator state is shared by the effect, its listener and the DisposableEffect, which
 * cancels it when the composable leaves composition.
 */
package com.obvolia.gaokao.widget.charts

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.view.animation.AccelerateDecelerateInterpolator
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
 * 就业方向-薪资趋势折线图组件
 *
 * 使用 MPAndroidChart 渲染薪资趋势折线图
 *
 * @param modifier 修饰符
 * @param salaryData 薪资数据列表（与月份标签一一对应）
 * @param monthLabels 月份标签列表（与薪资数据一一对应）
 */
@Composable
fun EmploymentDirectionSalaryChart(
    modifier: Modifier = Modifier,
    salaryData: List<Float>,
    monthLabels: List<String>
) {
    val context = LocalContext.current

    // Holds the chart built in factory so the LaunchedEffect, which is not tied to view creation,
    // can reach it.
    val chartRef = remember { mutableStateOf<LineChart?>(null) }
    // Tracks the running animation so a new data set or disposal can cancel it; it is cleared when
    // the animation ends or is cancelled.
    val currentAnimator = remember { mutableStateOf<ValueAnimator?>(null) }

    // 离开组合时取消并清理动画 Animator
    DisposableEffect(Unit) {
        onDispose {
            currentAnimator.value?.cancel()
            currentAnimator.value = null
        }
    }

    // Lets the effect read the latest lists at the moment it starts rather than the lists from the
    // first composition.
    val updatedSalaryData = rememberUpdatedState(salaryData)
    val updatedMonthLabels = rememberUpdatedState(monthLabels)

    AndroidView(
        factory = {
            val chart = LineChart(context).apply { configureBaseChart(this, context, monthLabels) }
            chartRef.value = chart
            // 初始以 0 进度设置数据，随后由 LaunchedEffect 执行增长动画
            setChartData(chart, salaryData, monthLabels, 0f)
            chart
        },
        modifier = modifier,
        update = { chart ->
            chartRef.value = chart
            chart.xAxis.valueFormatter = object : ValueFormatter() {
                override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                    // The float x position is truncated to a list index; positions outside the
                    // labels, such as -1 or size, get an empty label.
                    val index = value.toInt()
                    return if (index in monthLabels.indices) monthLabels[index] else ""
                }
            }
            chart.xAxis.setLabelCount(monthLabels.size, true)
            val maxValue = salaryData.maxOrNull() ?: 0f
            chart.axisLeft.axisMaximum = calculateYAxisMax(maxValue)
            chart.axisLeft.valueFormatter = object : ValueFormatter() {
                override fun getAxisLabel(value: Float, axis: AxisBase?): String = value.toInt().toString()
            }
            // 数据由 LaunchedEffect 中的动画设置
        }
    )

    // 等待图表创建（最多重试 10 次，每次 50ms）后执行数据动画
    LaunchedEffect(salaryData, monthLabels) {
        var retries = 0
        // Polls at most 10 times at 50 ms each, about 500 ms; if the chart still does not exist,
        // the effect returns without animating.
        while (chartRef.value == null && retries < 10) {
            delay(50)
            retries++
        }
        val chart = chartRef.value ?: return@LaunchedEffect
        val capturedSalaryData = updatedSalaryData.value
        val capturedMonthLabels = updatedMonthLabels.value
        // Stops any earlier animation so two animators never write data to the same chart.
        currentAnimator.value?.cancel()
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 800
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { anim ->
                val progress = anim.animatedValue as Float
                // Every frame builds a completely new data set with each value scaled by the
                // current progress.
                setChartData(chart, capturedSalaryData, capturedMonthLabels, progress)
            }
        }
        animator.addListener(
            object : android.animation.Animator.AnimatorListener {
                override fun onAnimationStart(animation: android.animation.Animator) {}
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    // Sets the full values once more so the chart ends at exactly progress 1.
                    setChartData(chart, capturedSalaryData, capturedMonthLabels, 1f)
                    currentAnimator.value = null
                }
                override fun onAnimationCancel(animation: android.animation.Animator) {
                    // A cancel only drops the reference, so the chart keeps whatever partial frame
                    // was drawn last.
                    currentAnimator.value = null
                }
                override fun onAnimationRepeat(animation: android.animation.Animator) {}
            }
        )
        currentAnimator.value = animator
        animator.start()
    }
}

/**
 * 配置基础图表属性
 */
private fun configureBaseChart(
    chart: LineChart,
    context: Context,
    monthLabels: List<String>
) {
    // 隐藏描述文本
    chart.description = Description().apply {
        isEnabled = false
    }

    // 设置背景色
    chart.setBackgroundColor(Color.WHITE)
    
    // 禁用双击缩放
    chart.isDoubleTapToZoomEnabled = false
    
    // 隐藏图例
    chart.legend.isEnabled = false

    // 配置 x 轴
    chart.xAxis.apply {
        position = XAxis.XAxisPosition.BOTTOM
        setDrawGridLines(false) // 不显示网格线
        axisLineColor = Color.parseColor("#E0E0E0") // 底部轴线颜色
        axisLineWidth = 1f
        textColor = Color.parseColor("#666666")
        textSize = 12f
    }

    // 配置左侧 y 轴
    chart.axisLeft.apply {
        setDrawGridLines(true)
        gridColor = Color.parseColor("#DADFE8")
        gridLineWidth = 0.6f
        enableGridDashedLine(8f, 6f, 0f)
        setDrawAxisLine(false)
        setDrawLabels(true)
        textColor = Color.parseColor("#999999")
        textSize = 12f
        axisMinimum = 0f
        // Forces exactly 7 evenly spaced labels from 0 to axisMaximum; for example, a ceiling of
        // 9000 gives steps of 1500.
        setLabelCount(7, true)
    }

    // 禁用右侧 y 轴
    chart.axisRight.isEnabled = false

    // 启用触摸交互
    chart.setTouchEnabled(true)

    // 启用高亮功能
    chart.isHighlightPerTapEnabled = true
    chart.isHighlightPerDragEnabled = true

    // 设置自定义标记视图
    val marker = CustomSalaryMarkerView(
        context = context,
        layoutResource = R.layout.custom_marker_view,
        monthLabels = monthLabels.toTypedArray()
    )
    chart.setMarker(marker)
}

/**
 * 设置图表数据
 */
private fun setChartData(
    chart: LineChart,
    salaryData: List<Float>,
    monthLabels: List<String>,
    progress: Float
) {
    val entries = mutableListOf<Entry>()
    salaryData.forEachIndexed { index, value ->
        val animatedValue = value * progress
        entries.add(Entry(index.toFloat(), animatedValue))
    }

    val lineDataSet = LineDataSet(entries, "").apply {
        color = Color.parseColor("#0078FE")
        setCircleColor(Color.parseColor("#0078FE"))
        circleRadius = 4f
        circleHoleRadius = 2f
        lineWidth = 2f
        setDrawValues(false) // 不在数据点上显示数值
        mode = LineDataSet.Mode.CUBIC_BEZIER // 平滑曲线
        cubicIntensity = 0.2f
        setDrawCircles(true)
        setDrawCircleHole(true)
        setDrawFilled(true) // 显示填充背景
        fillColor = Color.parseColor("#E6F0FF") // 填充色
        // The alpha is out of 255, so 128 is about half opacity.
        fillAlpha = 128 // 约 50% 透明度
    }

    val lineData = LineData(lineDataSet)
    chart.data = lineData
    chart.invalidate()
}

/**
 * 动态计算 Y 轴最大值
 * 根据数据最大值计算，会多出一段空间
 */
private fun calculateYAxisMax(maxValue: Float): Float {
    return when {
        // Zero or negative data gets a fixed ceiling of 10000.
        maxValue <= 0 -> 10000f
        maxValue < 10000f -> {
            // Rounds up to the next thousand and always adds one step: 8450 gives 8 + 1 = 9, so
            // 9000, and an exact 8000 also gives 9000.
            val thousand = (maxValue / 1000).toInt() + 1
            thousand * 1000f
        }
        else -> {
            // Rounds up to the next ten thousand: 25300 gives 2 + 1 = 3, so 30000.
            val wan = (maxValue / 10000).toInt() + 1
            wan * 10000f
        }
    }
}
