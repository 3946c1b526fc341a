/*
 * Builds an MPAndroidChart line chart comparing two salary series and hosts it in Compose. The
 * composable remembers one chart per pair of input lists and wraps AndroidView in key, so a
 * rebuilt chart replaces the old view instead of being ignored by a factory that already ran.
 * createLineChart styles the legend and axes and turns each list into entries whose x is the list
 * index. It draws both series as smoothed lines against four fixed career-stage labels on x and a
 * fixed 0 to 21000 range on the left axis.
 */
package com.obvolia.gaokao.widget.charts

import android.content.Context
import android.widget.LinearLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * 薪资增长折线图
 * 使用 MPAndroidChart 显示本专业和所有专业的薪资增长趋势
 */
@Composable
fun SalaryGrowthChart(
    modifier: Modifier = Modifier,
    majorSalary: List<Float>,      // 本专业薪资数据
    allMajorSalary: List<Float>,   // 所有专业薪资数据
) {
    val context = LocalContext.current
    // The chart is rebuilt when majorSalary or allMajorSalary changes.
    val chart = remember(majorSalary, allMajorSalary) {
        // remember reruns this only when a key is unequal to its previous value; lists compare by
        // content, so a new list holding the same numbers keeps the existing chart.
        createLineChart(context, majorSalary, allMajorSalary)
    }

    // AndroidView calls its factory only once, so a new chart gets a new AndroidView.
    key(chart) {
        AndroidView(
            factory = { chart },
            modifier = modifier
        )
    }
}

/**
 * 创建图表
 */
private fun createLineChart(
    context: Context,
    majorSalary: List<Float>,
    allMajorSalary: List<Float>
): LineChart {
    return LineChart(context).apply {
        // Match-parent sizing lets the view take whatever size the AndroidView modifier gives it.
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )

        // 基本设置
        description = Description().apply {
            isEnabled = false
        }

        // 图例设置
        legend.apply {
            horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
            verticalAlignment = Legend.LegendVerticalAlignment.TOP
            orientation = Legend.LegendOrientation.HORIZONTAL
            setDrawInside(false)
            form = Legend.LegendForm.CIRCLE
            formSize = 8f
            textSize = 12f
            xEntrySpace = 10f
            yOffset = -20f
        }

        // 白色背景，禁用双击缩放
        setBackgroundColor(android.graphics.Color.WHITE)
        setDoubleTapToZoomEnabled(false)

        // X轴设置
        xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            setDrawGridLines(false)
            axisLineColor = android.graphics.Color.parseColor("#E0E0E0")
            axisLineWidth = 1f
            textColor = android.graphics.Color.parseColor("#666666")
            textSize = 12f

            // 自定义标签：应届1年/毕业2年/毕业5年/毕业10年
            val labels = arrayOf("应届1年", "毕业2年", "毕业5年", "毕业10年")
            valueFormatter = object : ValueFormatter() {
                override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                    // Axis values are truncated to pick a label, so 2.0 gives the third label, and
                    // anything outside 0 to 3 gives an empty string.
                    val index = value.toInt()
                    return if (index in labels.indices) {
                        labels[index]
                    } else {
                        ""
                    }
                }
            }

            // 设置标签数量
            setLabelCount(4, true)
        }

        // 左Y轴设置
        axisLeft.apply {
            setDrawGridLines(true)
            gridColor = android.graphics.Color.parseColor("#E0E0E0")
            gridLineWidth = 1f
            enableGridDashedLine(5f, 5f, 0f)
            setDrawAxisLine(false)
            setDrawLabels(true)
            textColor = android.graphics.Color.parseColor("#666666")
            textSize = 12f
            valueFormatter = object : ValueFormatter() {
                override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                    // Values from 10000 up are shown in units of ten thousand with a w suffix, and
                    // others in thousands with k, using Float text: 15000 gives 1.5w, 3500 gives
                    // 3.5k and 0 gives 0.0k.
                    return if (value >= 10000) {
                        "${value / 10000}w"
                    } else {
                        "${value / 1000}k"
                    }
                }
            }
            // The range is fixed whatever the data holds; with seven forced labels from 0 to 21000
            // the step is 3500, so the labels read 0.0k, 3.5k, 7.0k, 1.05w, 1.4w, 1.75w and 2.1w.
            axisMinimum = 0f
            axisMaximum = 21000f  // 固定最大值21000
            setLabelCount(7, true)  // 0到21000之间均分7个标签
        }

        // 右Y轴禁用
        axisRight.isEnabled = false

        // 准备数据
        val majorEntries = majorSalary.mapIndexed { index, value ->
            Entry(index.toFloat(), value)
        }
        // Both lists use their position as x, so value i of each series sits over label i; a fifth
        // value would plot at x 4 with an empty label.
        val allMajorEntries = allMajorSalary.mapIndexed { index, value ->
            Entry(index.toFloat(), value)
        }

        // 本专业数据集
        val majorDataSet = LineDataSet(majorEntries, "本专业").apply {
            color = android.graphics.Color.parseColor("#FF5745")  // 红色
            setCircleColor(android.graphics.Color.parseColor("#FF5745"))
            circleRadius = 5f
            circleHoleRadius = 2f
            lineWidth = 2f
            setDrawValues(false)  // 不显示数值标签
            mode = LineDataSet.Mode.CUBIC_BEZIER  // 曲线
            cubicIntensity = 0.2f
        }

        // 所有专业数据集
        val allMajorDataSet = LineDataSet(allMajorEntries, "所有专业").apply {
            color = android.graphics.Color.parseColor("#3A86FF")  // 蓝色
            setCircleColor(android.graphics.Color.parseColor("#3A86FF"))
            circleRadius = 5f
            circleHoleRadius = 2f
            lineWidth = 2f
            setDrawValues(false)  // 不显示数值标签
            mode = LineDataSet.Mode.CUBIC_BEZIER  // 曲线
            cubicIntensity = 0.2f
        }

        // 设置数据
        setData(LineData(majorDataSet, allMajorDataSet))
        // The chart is returned already holding its data, so the AndroidView factory only hands
        // back a configured view.
        invalidate()
    }
}
