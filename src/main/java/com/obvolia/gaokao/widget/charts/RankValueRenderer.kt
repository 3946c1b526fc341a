/*
 * Extends the line chart renderer so that, after the library draws its own value labels, each
 * point of the chart's first data set also gets an integer label, taken by index from the list set
 * by updateData; the list is read on every drawValues pass, so new numbers show at the next
 * redraw.
 */
package com.obvolia.gaokao.widget.charts

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.renderer.LineChartRenderer

/**
 * 自定义渲染器：直接绘制排名数据，不依赖MPAndroidChart的valueFormatter
 */
class RankValueRenderer(
    private val chart: LineChart,
    animator: com.github.mikephil.charting.animation.ChartAnimator,
    viewPortHandler: com.github.mikephil.charting.utils.ViewPortHandler
) : LineChartRenderer(chart, animator, viewPortHandler) {

    private var rankData: List<Float> = emptyList()
    private val valuePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#155DFC")  // 科技蓝色
        textSize = 28f
        textAlign = Paint.Align.CENTER
    }

    fun updateData(data: List<Float>) {
        rankData = data
    }

    override fun drawValues(c: Canvas) {
        super.drawValues(c)

        // 在默认值绘制之后，为第一个数据集的各点绘制rankData中的排名值
        val dataSet = chart.data?.getDataSetByIndex(0) as? LineDataSet ?: return

        for (i in dataSet.values.indices) {
            val entry = dataSet.values[i]
            // Entries without a matching rank get no label: five entries and three ranks label
            // only the first three.
            if (i >= rankData.size) continue

            val rankValue = rankData[i].toInt()

            // 获取像素坐标
            val trans = mChart.getTransformer(dataSet.axisDependency)
            val pts = trans.getPixelForValues(entry.x, entry.y)

            val xPos = pts.x.toFloat()
            // Subtracting 20 pixels raises the baseline, so the centered label sits above the
            // point.
            val yPos = pts.y.toFloat() - 20f  // 绘制位置在数据点上方

            // 直接绘制排名值
            c.drawText(rankValue.toString(), xPos, yPos, valuePaint)
        }
    }
}
