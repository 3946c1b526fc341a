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
import kotlinx.coroutines.delay

/**
 * 院校年度排名变化曲线图
 */
@Composable
fun SchoolRankTrendChart(
    modifier: Modifier = Modifier,
    rankData: List<Float>,
    yearLabels: List<String>
) {
    // The context is captured here because the factory lambda below builds the LineChart with it.
    val context = LocalContext.current
    // This holds the chart once the factory has built it. The LaunchedEffect waits on it because
    // the effect can start before the view exists.
    val chartRef = remember { mutableStateOf<LineChart?>(null) }
    // This keeps the running animator so that a new data set or leaving the composition can cancel
    // it before another one starts.
    val currentAnimator = remember { mutableStateOf<ValueAnimator?>(null) }
    // The effect reads these state holders when it starts, so it animates the latest lists passed
    // in, not the ones captured when it launched.
    val updatedRankData = androidx.compose.runtime.rememberUpdatedState(rankData)
    val updatedYearLabels = androidx.compose.runtime.rememberUpdatedState(yearLabels)

    // Keyed on Unit, this registers its onDispose once. Cancelling the animator stops its frame
    // listener from calling setChartData after the view is gone.
    DisposableEffect(Unit) {
        onDispose {
            currentAnimator.value?.cancel()
            currentAnimator.value = null
        }
    }

    // The factory runs once, installs RankValueRenderer and sets data with progress 0, so every
    // point starts at y = 0. The update block runs on recomposition and reapplies the labels, the
    // axis range and the renderer data from the current lists.
    AndroidView(
        factory = {
            val chart = LineChart(context)
            chartRef.value = chart
            configureBaseChart(chart, yearLabels, rankData)
            val renderer = RankValueRenderer(chart, chart.animator, chart.viewPortHandler)
            chart.renderer = renderer
            setChartData(chart, rankData, yearLabels, 0f)
            chart
        },
        update = { chart ->
            chartRef.value = chart
            chart.xAxis.setValueFormatter(object : ValueFormatter() {
                // Each x position maps to a list index. A value of 2.0 shows yearLabels[2], and an
                // index outside the list shows an empty label.
                override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                    val index = value.toInt()
                    return if (index in yearLabels.indices) yearLabels[index] else ""
                }
            })
            chart.xAxis.setLabelCount(yearLabels.size, true)

            val minOriginal = rankData.minOrNull() ?: 0f
            val maxOriginal = rankData.maxOrNull() ?: 100f
            var axisMin: Float
            var axisMax: Float
            if (maxOriginal - minOriginal < 4) {
                // When the spread is narrow, a fixed 4-unit window is used. Ranks 5, 6 and 7 give
                // min 4 and max 8. A minimum rank of 1.5 gives 0.5, which is raised to 1, so the
                // window is 1 to 5.
                axisMin = (minOriginal - 1f).coerceAtLeast(1f)
                axisMax = axisMin + 4f
            } else {
                // When the spread is wider, 10% padding is added on each side. Ranks 10 to 50 give
                // 9 to 55. An empty list takes this branch, with 0 and 100 becoming 1 and 110.
                axisMin = (minOriginal * 0.9f).coerceAtLeast(1f)
                axisMax = maxOriginal * 1.1f
            }
            chart.axisLeft.axisMinimum = axisMin
            chart.axisLeft.axisMaximum = axisMax
            chart.axisLeft.setGranularity(1f)
            chart.axisLeft.setLabelCount(((axisMax - axisMin).toInt() + 1).coerceAtMost(5), true)
            chart.axisLeft.setValueFormatter(object : ValueFormatter() {
                // toInt truncates toward zero, so a label at 4.9 reads "4".
                override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                    return value.toInt().toString()
                }
            })

            val renderer = chart.renderer as? RankValueRenderer
            renderer?.updateData(rankData)
        },
        modifier = modifier
    )

    // This restarts whenever either list changes. It polls up to 10 times at 50 ms for the chart
    // and returns without animating if the chart is still missing.
    LaunchedEffect(rankData, yearLabels) {
        var retryCount = 0
        while (chartRef.value == null && retryCount < 10) {
            delay(50)
            retryCount++
        }
        val chart = chartRef.value ?: return@LaunchedEffect

        // The lists are snapshotted so that every frame of this run draws the same data.
        val animData = updatedRankData.value
        val labels = updatedYearLabels.value
        // The previous run is cancelled first so that two animators never interleave their
        // setChartData calls.
        currentAnimator.value?.cancel()
        // Progress goes from 0 to 1 over 800 ms. Each frame rebuilds the data with values scaled
        // by progress, so the points rise from 0 to their real rank.
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 800
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { anim ->
                setChartData(chart, animData, labels, anim.animatedValue as Float)
            }
            addListener(object : android.animation.Animator.AnimatorListener {
                override fun onAnimationStart(animation: android.animation.Animator) {}
                // This redraws at exactly progress 1 so that the final frame shows the unscaled
                // values.
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    setChartData(chart, animData, labels, 1f)
                    currentAnimator.value = null
                }
                override fun onAnimationCancel(animation: android.animation.Animator) {
                    currentAnimator.value = null
                }
                override fun onAnimationRepeat(animation: android.animation.Animator) {}
            })
        }
        currentAnimator.value = animator
        animator.start()
    }
}

/**
 * This sets up a static chart, with touch, zoom, drag, highlight and legend all off. It computes
 * the same axis range rule as the update block, so the two must be changed together.
 */
private fun configureBaseChart(chart: LineChart, yearLabels: List<String>, rankData: List<Float>) {
    chart.description = Description().apply { isEnabled = false }
    chart.setBackgroundColor(Color.WHITE)
    chart.setTouchEnabled(false)
    chart.setDoubleTapToZoomEnabled(false)
    chart.setPinchZoom(false)
    chart.setScaleEnabled(false)
    chart.setDragEnabled(false)
    chart.setHighlightPerTapEnabled(false)
    chart.setHighlightPerDragEnabled(false)
    chart.legend.isEnabled = false

    val xAxis = chart.xAxis
    xAxis.position = XAxis.XAxisPosition.BOTTOM
    xAxis.setDrawGridLines(false)
    xAxis.axisLineColor = Color.parseColor("#E0E0E0")
    xAxis.axisLineWidth = 1f
    xAxis.textColor = Color.parseColor("#666666")
    xAxis.textSize = 12f
    xAxis.setLabelCount(yearLabels.size, true)
    xAxis.valueFormatter = object : ValueFormatter() {
        override fun getAxisLabel(value: Float, axis: AxisBase?): String {
            val index = value.toInt()
            return if (index in yearLabels.indices) yearLabels[index] else ""
        }
    }

    // Empty data falls back to 0 and 100 here, just as in the update block.
    val minOriginal = rankData.minOrNull() ?: 0f
    val maxOriginal = rankData.maxOrNull() ?: 100f
    val axisMin: Float
    val axisMax: Float
    if (maxOriginal - minOriginal < 4) {
        axisMin = (minOriginal - 1f).coerceAtLeast(1f)
        axisMax = axisMin + 4f
    } else {
        axisMin = (minOriginal * 0.9f).coerceAtLeast(1f)
        axisMax = maxOriginal * 1.1f
    }

    val axisLeft = chart.axisLeft
    axisLeft.setDrawGridLines(true)
    axisLeft.gridColor = Color.parseColor("#DADFE8")
    axisLeft.gridLineWidth = 0.6f
    axisLeft.enableGridDashedLine(8f, 6f, 0f)
    axisLeft.setDrawAxisLine(false)
    axisLeft.setDrawLabels(true)
    axisLeft.textColor = Color.parseColor("#999999")
    axisLeft.textSize = 12f
    axisLeft.axisMinimum = axisMin
    axisLeft.axisMaximum = axisMax
    axisLeft.setGranularity(1f)
    // The label count spans the whole-number range plus one, up to 5, and is forced. A window of 4
    // to 8 gives 5 labels.
    axisLeft.setLabelCount(((axisMax - axisMin).toInt() + 1).coerceAtMost(5), true)
    axisLeft.valueFormatter = object : ValueFormatter() {
        override fun getAxisLabel(value: Float, axis: AxisBase?): String {
            return value.toInt().toString()
        }
    }

    // Only the left axis carries rank values.
    chart.axisRight.isEnabled = false
    chart.marker = null
}

/**
 * This replaces the chart's data with a fresh styled line on every call. The first frame after the
 * factory and each animation frame all go through here.
 */
private fun setChartData(
    chart: LineChart,
    data: List<Float>,
    labels: List<String>,
    progress: Float
) {
    // Each list index becomes the x value, and y is the value times progress. A rank of 12 at
    // progress 0.5 plots at 6.
    val entries = ArrayList<Entry>()
    data.forEachIndexed { index, value ->
        entries.add(Entry(index.toFloat(), value * progress))
    }
    val dataSet = LineDataSet(entries, "").apply {
        color = Color.parseColor("#155DFC")
        setCircleColor(Color.parseColor("#155DFC"))
        circleRadius = 5f
        circleHoleRadius = 3f
        circleHoleColor = Color.WHITE
        lineWidth = 2.5f
        setDrawValues(false)
        mode = LineDataSet.Mode.CUBIC_BEZIER
        cubicIntensity = 0.2f
        setDrawCircles(true)
        setDrawCircleHole(true)
        setDrawFilled(true)
        fillColor = Color.parseColor("#E8F0FE")
        fillAlpha = 180
    }
    // Setting new data does not redraw by itself, so invalidate forces the frame to show.
    chart.data = LineData(dataSet)
    chart.invalidate()
}
