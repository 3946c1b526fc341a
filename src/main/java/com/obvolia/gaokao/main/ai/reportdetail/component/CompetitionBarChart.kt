/*
 * Draws a bar chart of how many candidates sit at each score in the layout list, with an
 * MPAndroidChart BarChart hosted in Compose through AndroidView. The bar whose score equals the
 * candidate's score gets a gradient, and every other bar is flat grey. The factory sets up the
 * chart once. The update block rebuilds the data, axis labels and axis maximum, then posts a
 * measurement of the highlighted bar's pixel x into pointerShiftPx. A Compose overlay reads that
 * state to slide a white pointer with a downward arrow over that bar.
 */
package com.obvolia.gaokao.main.ai.reportdetail.component

import android.graphics.Color
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.model.GradientColor
import com.mj.data.college.model.result.LayoutResult
import kotlin.math.roundToInt

/**
 * 定位竞争力条形图组件，支持渐变色和自定义浮窗
 *
 * @param layouts 含有定位数据的列表
 * @param score 当前考生的分数
 * @param modifier 修饰符
 */
@Composable
fun CompetitionBarChart(
    layouts: List<LayoutResult>,
    score: Int,
    modifier: Modifier = Modifier
) {
    // Returning here emits nothing at all, and it also guarantees that every maxOfOrNull below
    // finds a value rather than falling back to 10.
    if (layouts.isEmpty()) return

    // True in Compose previews, where the Y animation is skipped.
    val isPreview = LocalInspectionMode.current
    // This is -1 when no layout has exactly this score, which turns off the gradient bar, the
    // measurement and the pointer. If several layouts share the score, only the first one is
    // highlighted.
    val currentScoreIndex = remember(layouts, score) {
        layouts.indexOfFirst { it.score == score }
    }

    // Each bar's x is its list position, not its score, so bars are evenly spaced at 0, 1, 2… even
    // when scores have gaps.
    val barEntries = remember(layouts) {
        layouts.mapIndexed { index, item ->
            BarEntry(index.toFloat(), item.num.toFloat())
        }
    }

    // rankLabels[i] is the score text shown under the bar at x = i.
    val rankLabels = remember(layouts) {
        layouts.map { it.score.toString() }
    }

    // Horizontal shift of the pointer from the chart centre, in pixels, read from the laid-out chart.
    val pointerShiftPx = remember { mutableStateOf(0f) }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "单位：人",
            color = ComposeColor(0xFF94A3B8),
            fontSize = 10.sp,
            modifier = Modifier.padding(bottom = 10.dp)
        )

        // The chart and the pointer overlay are stacked in this Box at the same 200dp height, so
        // their top edges line up.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp),
            contentAlignment = Alignment.TopStart
        ) {
            AndroidView(
                factory = { context ->
                    BarChart(context).apply {
                        // The chart is display-only: description, zooming, scaling, touch, click
                        // and focus are all switched off.
                        description.isEnabled = false
                        setDrawGridBackground(false)
                        setDrawBorders(false)
                        setPinchZoom(false)
                        isDoubleTapToZoomEnabled = false
                        setScaleEnabled(false)
                        setTouchEnabled(false)
                        setClickable(false)
                        setFocusable(false)

                        // 设置图表偏移，为顶部的浮窗预留空间
                        setExtraOffsets(0f, 60f, 0f, 8f)

                        xAxis.apply {
                            position = XAxis.XAxisPosition.BOTTOM
                            setDrawGridLines(false)
                            setDrawAxisLine(true)
                            axisLineColor = Color.parseColor("#E2E8F0")
                            axisLineWidth = 0.5f
                            textColor = Color.parseColor("#94A3B8")
                            textSize = 10f
                            // A granularity of 1 together with labelCount equal to the list size
                            // asks for one label per integer x, which means one per bar.
                            granularity = 1f
                            labelCount = layouts.size
                            labelRotationAngle = 0f
                        }

                        axisLeft.apply {
                            setDrawGridLines(false)
                            textColor = Color.parseColor("#94A3B8")
                            textSize = 10f
                            axisMinimum = 0f
                            // This gives 20% headroom above the tallest count, with a floor of 10.
                            // For example, a maximum of 50 gives 60, and a maximum of 5 gives 6,
                            // which is raised to 10.
                            axisMaximum = ((layouts.maxOfOrNull { it.num } ?: 10) * 1.2f)
                                .coerceAtLeast(10f)
                        }

                        axisRight.isEnabled = false
                        legend.isEnabled = false

                        // Because this sits in the factory, the rise animation plays once when the
                        // view is created, not on every update.
                        if (!isPreview) {
                            animateY(800)
                        }
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp),
                update = { chart ->
                    val colors = barEntries.mapIndexed { index, _ ->
                        if (index == currentScoreIndex) {
                            // This is the highlighted bar, with a gradient from violet to light
                            // blue.
                            GradientColor(
                                Color.parseColor("#FF7F22FE"),
                                Color.parseColor("#FF00BCFF")
                            )
                        } else {
                            // The start and end colours are equal, so the other bars render as
                            // solid grey.
                            GradientColor(
                                Color.parseColor("#E2E8F0"),
                                Color.parseColor("#E2E8F0")
                            )
                        }
                    }

                    val dataSet = BarDataSet(barEntries, "").apply {
                        // The list holds one colour per entry, matched to bars by index.
                        gradientColors = colors
                        setDrawValues(true)
                        valueTextColor = Color.parseColor("#64748B")
                        valueTextSize = 10f
                        valueFormatter = object : ValueFormatter() {
                            // The value above a bar is the count truncated to an integer, or an
                            // empty label if the entry is null.
                            override fun getBarLabel(barEntry: BarEntry?): String {
                                return barEntry?.y?.toInt()?.toString() ?: ""
                            }
                        }
                    }

                    val barData = BarData(dataSet).apply {
                        // Bars take 0.4 of the 1.0 spacing between x positions.
                        barWidth = 0.4f
                    }

                    chart.xAxis.valueFormatter = object : ValueFormatter() {
                        override fun getFormattedValue(value: Float): String {
                            // The x value is truncated to an index, and positions outside the
                            // label list, such as -1 or size, show a blank label.
                            val index = value.toInt()
                            return if (index >= 0 && index < rankLabels.size) rankLabels[index] else ""
                        }
                    }
                    chart.xAxis.labelCount = layouts.size
                    chart.axisLeft.axisMaximum = ((layouts.maxOfOrNull { it.num } ?: 10) * 1.2f)
                        .coerceAtLeast(10f)
                    chart.data = barData
                    chart.invalidate()
                    chart.post {
                        // This runs after the chart is laid out, so the transformer maps to real
                        // pixels. For example, in a 1000px-wide chart with the bar centre at
                        // 700px, the shift is 700 − 500 = 200px to the right.
                        if (currentScoreIndex >= 0) {
                            pointerShiftPx.value = chart.getTransformer(YAxis.AxisDependency.LEFT)
                                .getPixelForValues(currentScoreIndex.toFloat(), 0f).x.toFloat() -
                                chart.width / 2f
                        }
                    }
                }
            )

            // 自定义悬浮指示器 (浮窗)
            if (currentScoreIndex >= 0) {
                // 当前分数柱中心在横向上的比例
                val xAxisPercent =
                    (currentScoreIndex + 0.5f) / layouts.size

                // This overlay has the same size as the chart, so offsets measured here match the
                // chart's pixels.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(200.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // TopCenter puts the pointer at the chart's horizontal centre when the shift
                    // is zero, which is why the shift is measured from width / 2.
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.TopCenter
                    ) {
                        // The offset is measured from the top-centre of the parent, so the shift
                        // is the bar centre's pixel position in the chart minus half the chart width.
                        Column(
                            modifier = Modifier
                                .padding(top = 4.dp) // 微调浮窗位置
                                .offset {
                                    // The state is read inside the offset lambda, so a new shift
                                    // only re-places the pointer during layout. Until the posted
                                    // measurement arrives, the shift is 0 and the pointer sits at
                                    // the centre.
                                    IntOffset(pointerShiftPx.value.roundToInt(), 0)
                                },
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // 浮窗主体
                            Surface(
                                shape = RoundedCornerShape(4.dp),
                                color = ComposeColor.White,
                                shadowElevation = 4.dp,
                                modifier = Modifier.wrapContentSize()
                            ) {
                            }

                            // 绘制底部的小三角箭头
                            Canvas(
                                modifier = Modifier.size(12.dp, 6.dp)
                            ) {
                                // The triangle has its apex at the bottom middle and its base
                                // along the top edge, so it points down toward the bar.
                                val path = Path().apply {
                                    moveTo(size.width / 2, size.height)
                                    lineTo(0f, 0f)
                                    lineTo(size.width, 0f)
                                    close()
                                }
                                // This is filled white to match the Surface above it, so the arrow
                                // reads as part of the pointer.
                                drawPath(path, ComposeColor.White)
                            }
                        }
                    }
                }
            }
        }
    }
}
