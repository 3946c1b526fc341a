/*
 * Draws a trend line chart in Compose that switches between two series of (label, count) pairs,
 * enrollment and admission, using two tap-to-select chips. The chip taps write an index held in
 * remembered Compose state, which picks which list feeds the chart. The chart is an MPAndroidChart
 * LineChart embedded through AndroidView. It is created once by the factory, and the update block
 * rebuilds its data set, axis range and formatters from the selected list each time it runs. A
 * custom Drawable supplies the translucent vertical gradient under the line.
 */
package com.obvolia.gaokao.feature.school.detail.scoreAnalysis

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Shader
import android.graphics.drawable.Drawable
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import java.util.ArrayList

/**
 * In each Pair, first becomes the x-axis label text and second is the plotted count. Points are
 * placed by list position, not by the first value, so the lists should already be in display
 * order.
 */
@Composable
fun PlanEnrollmentTrendChart(
    modifier: Modifier = Modifier,
    enrollmentData: List<Pair<Int, Int>>,
    admissionData: List<Pair<Int, Int>>
) {
    // 切换数据类型：0-招生人数，1-录取人数
    var currentDataType by remember { mutableStateOf(0) }
    
    // 获取当前上下文以创建图表
    val context = LocalContext.current
    
    // 切换数据
    val data = if (currentDataType == 0) enrollmentData else admissionData
    
    // The Column stacks the title, the chip row and the chart. The chart takes all remaining
    // height through weight(1f), so the modifier passed in must give the Column a bounded height.
    Column(modifier = modifier) {
        // 标题
        Text(
            text = "计划 / 录取人数趋势",
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            color = Color.Black,
            modifier = Modifier.padding(bottom = 14.dp)
        )
        
        // 数据类型切换（放在左边）
        Row(
            modifier = Modifier.padding(bottom = 14.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp), // 按钮间距10dp
            verticalAlignment = Alignment.Top
        ) {
            // 招生人数按钮
            Box(
                modifier = Modifier
                    .background(
                        if (currentDataType == 0) Color(0xFF0076F8) else Color(0xFFEEF6FF),
                        RoundedCornerShape(3.dp)
                    )
                                .padding(horizontal = 9.dp, vertical = 2.dp) // 设置按钮padding
                    .pointerInput(Unit) {
                        // Each chip's pointerInput is keyed on Unit, so the gesture handler is
                        // installed once. This works because the handler only writes the state
                        // variable and does not capture the selected data.
                        detectTapGestures(
                            onTap = {
                                currentDataType = 0
                            }
                        )
                    },
                contentAlignment = Alignment.Center
            ) {
                // Text color is the inverse of the chip background: white on the selected blue,
                // and blue on the pale unselected fill.
                Text(
                    text = "招生人数",
                    color = if (currentDataType == 0) Color.White else Color(0xFF0076F8),
                    fontSize = 12.sp, // 设置字体
                    fontWeight = FontWeight.Medium
                )
            }
            
            // 录取人数按钮
            Box(
                modifier = Modifier
                    .background(
                        if (currentDataType == 1) Color(0xFF0076F8) else Color(0xFFEEF6FF),
                        RoundedCornerShape(3.dp)
                    )
                                .padding(horizontal = 9.dp, vertical = 2.dp) // 设置按钮padding
                    .pointerInput(Unit) {
                        // Setting the index to 1 recomposes the composable, so data switches to
                        // admissionData and the AndroidView update block redraws the chart with
                        // it.
                        detectTapGestures(
                            onTap = {
                                currentDataType = 1
                            }
                        )
                    },
                contentAlignment = Alignment.Center
            ) {
                // The label uses the same selected and unselected color swap as the first chip,
                // keyed on index 1.
                Text(
                    text = "录取人数",
                    color = if (currentDataType == 1) Color.White else Color(0xFF0076F8),
                    fontSize = 12.sp, // 设置字体
                    fontWeight = FontWeight.Medium
                )
            }
        }
        
        // 图表
        AndroidView(
            factory = { 
                // 创建单条折线图的简单函数
                createSingleLineChart(context, data, "#0078FE")
            },
            modifier = Modifier
                .weight(1f),
            update = { chart ->
                // 准备数据（从索引0开始，确保所有点都能渲染）
                val entries = ArrayList<Entry>()
                data.forEachIndexed { index, point ->
                    entries.add(com.github.mikephil.charting.data.Entry(index.toFloat(), point.second.toFloat()))
                }
                
                // 创建数据集
                val dataSet = LineDataSet(entries, "数据")
                // 折线与点共用 #0078FE
                dataSet.color = android.graphics.Color.parseColor("#0078FE") // 线与点色
                dataSet.setCircleColor(android.graphics.Color.parseColor("#0078FE"))
                dataSet.circleRadius = 3f // 节点粗细=3
                dataSet.circleHoleRadius = 0f
                dataSet.lineWidth = 2f // 整体线粗细=2
                dataSet.setDrawValues(true) // 显示数值标签
                dataSet.valueTextSize = 11f // 数值字号11
                dataSet.valueTextColor = android.graphics.Color.parseColor("#333333") // 字体颜色
                dataSet.mode = com.github.mikephil.charting.data.LineDataSet.Mode.LINEAR // 直线段
                
                // 填充渐变背景（透明度10%，#0078FE渐变到白色）
                dataSet.setDrawFilled(true)
                // 创建渐变色，从#0078FE（透明度10%）到白色（透明度10%）
                // #0078FE 透明度10% = #1A0078FE，白色透明度10% = #1AFFFFFF
                val startColor = android.graphics.Color.parseColor("#1A0078FE") // #0078FE 透明度10%
                val endColor = android.graphics.Color.parseColor("#1AFFFFFF") // 白色 透明度10%
                
                // 使用 LinearGradient 创建垂直渐变（从上到下）
                val gradient = android.graphics.LinearGradient(
                    0f, 0f, // 起点
                    0f, chart.height.toFloat(), // 终点（垂直）
                    startColor,
                    endColor,
                    android.graphics.Shader.TileMode.CLAMP
                )
                
                // 使用渐变 Drawable 作为填充
                dataSet.fillDrawable = object : Drawable() {
                    // The paint is created once per data set and carries the gradient built for
                    // the current chart height. The gradient is vertical and clamped, so anything
                    // below that height keeps the end color.
                    private val paint = Paint().apply { shader = gradient }

                    // Draws for whatever bounds the chart assigns. The shape of the area under the
                    // line comes from the chart's own fill drawing, not from this method.
                    override fun draw(canvas: Canvas) {
                        // Fills the whole bounds rectangle with the gradient paint.
                        canvas.drawRect(bounds, paint)
                    }

                    // Alpha requests go to the paint, and the paint's alpha scales the shader
                    // output when the fill is drawn.
                    override fun setAlpha(alpha: Int) {
                        paint.alpha = alpha
                    }

                    // A color filter given by the caller is stored on the same paint that draws
                    // the gradient.
                    override fun setColorFilter(colorFilter: ColorFilter?) {
                        paint.colorFilter = colorFilter
                    }

                    // Both gradient colors have an alpha of 0x1A, so the fill never covers what is
                    // beneath it. Translucent is reported for that reason.
                    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
                }
                
                dataSet.valueFormatter = object : ValueFormatter() {
                    // Point labels drop the fraction, which suits whole-number counts. For
                    // example, 356.0f is shown as "356".
                    override fun getFormattedValue(value: Float): String = value.toInt().toString()
                }
                
                // 配置X轴显示（从索引0开始，确保所有点都能显示）
                val xAxis = chart.xAxis
                xAxis.setLabelCount(data.size, false) // 显示所有标签
                xAxis.axisMinimum = -0.8f // 向左偏移0.8个单位
                xAxis.axisMaximum = data.size - 0.2f // 右侧留出空白
                // 自定义标签格式
                xAxis.valueFormatter = object : ValueFormatter() {
                    // Maps an axis position back to a list index to pick its label. For example,
                    // with three points the axis spans -0.8 to 2.8, and position 2.0 shows
                    // data[2].first.
                    override fun getFormattedValue(value: Float): String {
                        // toInt truncates the fraction, so positions between points reuse the
                        // label of the index they truncate to.
                        val index = value.toInt()
                        // Positions that fall outside the list, such as the right-hand padding,
                        // get an empty label instead of throwing.
                        return if (index in data.indices) data[index].first.toString() else ""
                    }
                }
                
                chart.data = com.github.mikephil.charting.data.LineData(dataSet)
                chart.invalidate()
            }
        )
    }
}
