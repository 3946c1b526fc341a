/*
 * Draws a horizontal bar chart of enterprise types with their percentages, and shows a toast when
 * a bar is tapped. Bars are scaled against an axis maximum rounded up to the next multiple of ten.
 * The box height is set from the row count, and the rows are centred vertically in the canvas. The
 * tap handler repeats the drawing block's layout math using the last reported canvas size, so any
 * change to sizes or positions must be made in both places or taps will miss the drawn bars.
 */
package com.obvolia.gaokao.widget.charts

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.util.showToast

/**
 * Each entry becomes one row: a label in a fixed 100dp column, a bar sized by its percentage, and
 * the value in text beside or inside the bar.
 */
@Composable
fun EnterpriseTypeChart(enterpriseData: List<EnterpriseTypeData>, modifier: Modifier = Modifier) {
    // 计算最大百分比用于坐标轴最大值
    val maxPercentage = if (enterpriseData.isEmpty()) 0f else enterpriseData.maxOf { it.percentage }
    // 计算坐标轴最大值为10的整数倍
    val axisMax = if (maxPercentage > 0) {
        // The axis always ends strictly above the largest value. For example, 45.86 gives 4 + 1 =
        // 5, so the axis is 50, and an exact 40 also gives 50. If every percentage is zero or
        // below, the default of 10 is used.
        val baseValue = (maxPercentage / 10).toInt() + 1
        baseValue * 10f
    } else {
        10f // 当没有数据时使用10作为默认坐标轴最大值
    }

    val textMeasurer = rememberTextMeasurer()
    val barColor = Color(0xFF22D9CD)
    val textColor = Color(0xFF333333)
    val numberColor = Color(0xFF666666)

    // 获取画布尺寸用于触摸事件处理
    var canvasSize by remember { mutableStateOf(IntSize.Zero) }

    // 条目高度和间距
    val itemCount = enterpriseData.size
    // The tap handler repeats these sizes as literal dp values, so the two must stay equal.
    val barHeight = 21.dp
    val barSpacing = 11.dp

    // 固定左侧标签宽度
    val labelWidth = 100.dp

    // 根据条目数量计算总高度
    val totalHeight = barHeight * itemCount + barSpacing * (itemCount - 1).coerceAtLeast(0)

    // For n rows the height is n·21dp + (n−1)·11dp. For example, three rows give 85dp, and an
    // empty list gives 0.
    Box(modifier = modifier.height(totalHeight)) {
        Canvas(
            modifier = Modifier
                .fillMaxSize()
                .onSizeChanged { size -> canvasSize = size }
                .pointerInput(enterpriseData, axisMax, canvasSize) {
                    // The pointerInput keys restart this detector when the data, axis or size
                    // change, so the tap closure never reads stale values.
                    detectTapGestures(
                        onTap = { offset ->
                            if (canvasSize.width > 0 && canvasSize.height > 0) {
                                // The size is zero until the first layout, and the guard ignores
                                // taps made before then.
                                val width = canvasSize.width.toFloat()
                                val height = canvasSize.height.toFloat()
                                val labelWidthPx = 100.dp.toPx()
                                val barAreaWidth = width - labelWidthPx
                                val barHeightPx = 21.dp.toPx()
                                val barSpacingPx = 11.dp.toPx()
                                val maxValue = axisMax
                                // This is the pixel width of one percentage point. For example, a
                                // 200px bar area with a 50 axis gives 4px per point.
                                val oneUnitWidth = barAreaWidth / maxValue

                                // 计算起始y位置，使柱形图垂直居中
                                val totalHeight = barHeightPx * itemCount + barSpacingPx * (itemCount - 1).coerceAtLeast(0)
                                // Because the box height equals the row stack, this offset is
                                // normally 0.
                                val startY = (height - totalHeight) / 2

                                // 检查点击是否落在某个柱形图上
                                enterpriseData.forEachIndexed { index, data ->
                                    val barY = startY + index * (barHeightPx + barSpacingPx)
                                    // The bar is capped at the bar area width. For example, 45.86
                                    // × 4px gives 183.44px.
                                    val barLength = minOf(data.percentage * oneUnitWidth, barAreaWidth)

                                    // 检查点击点是否在柱形图区域内
                                    if (offset.x >= labelWidthPx && offset.x <= labelWidthPx + barLength &&
                                        offset.y >= barY && offset.y <= barY + barHeightPx) {

                                        // 显示自定义toast
                                        val message = "${data.typeName} ${data.percentage.toInt()}%"
                                        // The toast truncates the value to an integer, so 45.86
                                        // shows as "45%", while the drawn label keeps two
                                        // decimals.
                                        showToast(message)
                                        // This leaves the onTap lambda at the first bar that
                                        // contains the tap. Rows never overlap, so at most one bar
                                        // can match.
                                        return@detectTapGestures
                                    }
                                }
                            }
                        }
                    )
                }
        ) {
            // Here the DrawScope size is used, which is the same size that onSizeChanged reports
            // to the tap handler.
            val width = size.width
            val height = size.height
            val labelWidthPx = labelWidth.toPx()
            val barAreaWidth = width - labelWidthPx
            val barHeightPx = barHeight.toPx()
            val barSpacingPx = barSpacing.toPx()
            val maxValue = axisMax
            val oneUnitWidth = barAreaWidth / maxValue

            // 计算起始y位置，使柱形图垂直居中
            val totalHeight = barHeightPx * itemCount + barSpacingPx * (itemCount - 1).coerceAtLeast(0)
            val startY = (height - totalHeight) / 2

            // 绘制柱形图和标签 - 不绘制网格线和坐标轴标注
            enterpriseData.forEachIndexed { index, data ->
                val barY = startY + index * (barHeightPx + barSpacingPx)
                val barLength = minOf(data.percentage * oneUnitWidth, barAreaWidth)

                // 绘制左侧标签（固定宽度）
                val textLayoutResult = textMeasurer.measure(
                    text = data.typeName,
                    style = TextStyle(color = textColor, fontSize = 14.sp)
                )
                // The label is centred vertically on its bar row.
                drawText(
                    textLayoutResult = textLayoutResult,
                    topLeft = Offset(0f, barY + (barHeightPx - textLayoutResult.size.height) / 2)
                )

                // 绘制柱形图
                drawRect(
                    color = barColor,
                    topLeft = Offset(labelWidthPx, barY),
                    size = Size(barLength, barHeightPx)
                )

                // 绘制数字
                val numberText = String.format("%.2f", data.percentage) + "%"
                // The value text is measured again on every draw pass, because its width decides
                // where it is placed.
                val numberLayout = textMeasurer.measure(
                    text = numberText,
                    style = TextStyle(color = numberColor, fontSize = 14.sp)
                )

                val endX = labelWidthPx + barLength
                // By default the value sits 8dp to the right of the bar's end.
                val numberX = endX + 8.dp.toPx()
                val numberY = barY + (barHeightPx - numberLayout.size.height) / 2

                // 如果数字会超出边界，则放在柱子内部
                if (numberX + numberLayout.size.width > width) {
                    // If the text would overflow the canvas, it is right-aligned inside the bar
                    // with an 8dp inset. It is never placed left of the label column, even when
                    // the bar is shorter than the text.
                    val innerNumberX = maxOf(endX - numberLayout.size.width - 8.dp.toPx(), labelWidthPx)
                    drawText(
                        textLayoutResult = numberLayout,
                        topLeft = Offset(innerNumberX, numberY)
                    )
                } else {
                    drawText(
                        textLayoutResult = numberLayout,
                        topLeft = Offset(numberX, numberY)
                    )
                }
            }
        }
    }
}

/**
 * With the three sample rows the chart is 85dp tall, and its axis maximum is 50.
 */
@Preview(showBackground = true)
@Composable
fun EnterpriseTypeChartPreview() {
    val sampleData = listOf(
        EnterpriseTypeData("国有企业", 45.86f),
        EnterpriseTypeData("民营企业", 37.86f),
        EnterpriseTypeData("上市公司", 29.86f)
    )

    EnterpriseTypeChart(
        enterpriseData = sampleData,
        modifier = Modifier.fillMaxWidth().padding(16.dp)
    )
}
