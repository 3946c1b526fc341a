/*
 * Draws a title, two toggle chips and a line chart of admission minimums, where each pair supplies
 * an X label in first and a plotted value in second. A remembered integer picks which of the two
 * lists feeds the chart. Tapping a chip writes that integer, Compose recomposes, and the
 * AndroidView update block rebuilds the dataset, fill and X-axis labels from the newly selected
 * list. The chart view is created once by createSingleLineChart and then changed in place on each
 * update.
 */
package com.obvolia.gaokao.feature.school.detail.scoreAnalysis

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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.graphics.toColorInt
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter

// Admission score trend chart with tabs switching between lowest score and lowest rank.
@Composable
fun AdmissionScoreTrendChart(modifier: Modifier = Modifier, scoreData: List<Pair<Int, Int>>, rankData: List<Pair<Int, Int>>) {
    // 0-最低分 1-最低位次
    val scoreChartDataType = remember { mutableStateOf(0) }
    // Captured here because the AndroidView factory below passes it to createSingleLineChart.
    val context = LocalContext.current
    // Any value other than 0 selects rankData, and the two chips only ever write 0 or 1.
    val chartData = if (scoreChartDataType.value == 0) scoreData else rankData
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, modifier = modifier) {
        Text(modifier = Modifier.padding(bottom = 14.dp), text = "录取分数线变化", color = Color(0xFF000000), fontSize = 16.sp, fontWeight = FontWeight.Bold)
        Row(modifier = Modifier.padding(bottom = 14.dp), horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top) {
            // Both chips read the same state for their colors, so the selected chip is solid blue
            // with white text while the other stays light with blue text.
            Box(
                modifier = Modifier
                    .background(
                        color = if (scoreChartDataType.value == 0) Color(0xFF0076F8) else Color(0xFFEEF6FF),
                        shape = RoundedCornerShape(3.dp),
                    )
                    .padding(horizontal = 9.dp, vertical = 2.dp)
                    .pointerInput(Unit) {
                        // The pointerInput key is Unit, so the detector is not restarted on
                        // recomposition; this still works because the lambda writes to the
                        // remembered state object, which stays the same across recompositions.
                        detectTapGestures(onTap = {
                            scoreChartDataType.value = 0
                        })
                    },
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = "最低分",
                    color = if (scoreChartDataType.value == 0) Color(0xFFFFFFFF) else Color(0xFF0076F8),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
            Box(
                modifier = Modifier
                    .background(
                        color = if (scoreChartDataType.value == 1) Color(0xFF0076F8) else Color(0xFFEEF6FF),
                        shape = RoundedCornerShape(3.dp),
                    )
                    .padding(horizontal = 9.dp, vertical = 2.dp)
                    .pointerInput(Unit) {
                        detectTapGestures(onTap = {
                            scoreChartDataType.value = 1
                        })
                    },
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = "最低位",
                    color = if (scoreChartDataType.value == 1) Color(0xFFFFFFFF) else Color(0xFF0076F8),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
        }
        // Modifier.weight makes the chart fill the Column's remaining height. The factory runs
        // only when the view is first created, so switching tabs depends on update, which runs
        // again after recomposition and sees the new chartData.
        AndroidView(
            modifier = Modifier.weight(1f),
            factory = {
                createSingleLineChart(
                    context,
                    chartData,
                    "#0078FE"
                )
            },
            update = { lineChart ->
                // 更新数据
                val entries = chartData.mapIndexed { index, (_, value) ->
                    Entry(index.toFloat(), value.toFloat())
                }

                // 创建数据集
                val dataSet = LineDataSet(entries, "数据").apply {
                    // X positions are list indices rather than the pair's first value, so points
                    // are evenly spaced whatever the labels say; three pairs give X values 0, 1
                    // and 2.
                    color = "#0078FE".toColorInt()
                    setCircleColor("#0078FE".toColorInt())
                    circleRadius = 3f
                    circleHoleRadius = 0f
                    lineWidth = 2f
                    setDrawValues(true)
                    valueTextSize = 11f
                    valueTextColor = "#333333".toColorInt()
                    mode = LineDataSet.Mode.LINEAR

                    // 设置渐变填充
                    setDrawFilled(true)
                    // The gradient spans the chart's current pixel height, from a translucent blue
                    // at the top to a translucent white at the bottom.
                    val gradient = LinearGradient(
                        0f, 0f, 0f, lineChart.height.toFloat(),
                        "#1A0078FE".toColorInt(),
                        "#1AFFFFFF".toColorInt(),
                        Shader.TileMode.CLAMP
                    )
                    // A minimal Drawable that fills whatever bounds it is given with the gradient
                    // shader.
                    fillDrawable = object : Drawable() {
                        private val paint = Paint().apply { shader = gradient }

                        override fun draw(canvas: Canvas) {
                            canvas.drawRect(bounds, paint)
                        }

                        // Forwarding alpha and the color filter to the Paint means any alpha or
                        // filter applied to the drawable changes the drawn gradient.
                        override fun setAlpha(alpha: Int) {
                            paint.alpha = alpha
                        }

                        override fun setColorFilter(colorFilter: ColorFilter?) {
                            paint.colorFilter = colorFilter
                        }

                        // Reported as translucent because both gradient colors carry partial
                        // alpha.
                        @Deprecated("Deprecated in Java")
                        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
                    }

                    // 设置数值显示样式
                    valueFormatter = object : ValueFormatter() {
                        // Truncates toward zero, so a point value of 612.0 is shown as "612" with
                        // no decimal part.
                        override fun getFormattedValue(value: Float): String {
                            return value.toInt().toString()
                        }
                    }
                }

                // 配置X轴显示逻辑
                lineChart.getXAxis().apply {
                    // 设置标签数量为总数据量
                    setLabelCount(chartData.size, false)

                    // 设置轴范围
                    axisMinimum = -0.8f
                    // The axis runs from -0.8 to size - 0.2 so the first and last points sit
                    // inside the plot rather than on its edges; with five points, indices 0 to 4
                    // lie on an axis from -0.8 to 4.8.
                    axisMaximum = chartData.size - 0.2f

                    // 设置标签显示
                    valueFormatter = object : ValueFormatter() {
                        override fun getFormattedValue(value: Float): String {
                            // The axis value is truncated to an index and that pair's first value
                            // is printed; setLabelCount above requests one label per point so
                            // labels land on the integer positions.
                            return chartData[value.toInt()].first.toString()
                        }
                    }
                }

                // 更新图表数据
                lineChart.data = LineData(dataSet)
                lineChart.invalidate()
            }
        )
    }
}
