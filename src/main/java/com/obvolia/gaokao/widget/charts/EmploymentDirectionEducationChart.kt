/*
 * Draws a four-slice donut chart from a list of values, with a two-by-two legend beside it, and
 * lets a tap on the ring select or deselect one slice. The input is padded or truncated to four
 * entries, then turned into sweep angles proportional to each value's share of the sum. The tap
 * hit-test and the Canvas walk those same angles in the same order and skip non-positive values,
 * so a tap angle maps to the slice drawn there. Selection lives in selectedIndex and a per-index
 * scale map: the click handler writes both, and the Canvas and legend read them to push the
 * selected arc outward and enlarge its legend text.
 */
package com.obvolia.gaokao.widget.charts

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.sqrt

/**
 * The legend prints each entry of educationData as given and does not convert it to a share of the
 * total, so callers that want the legend to match the ring should pass values that already sum to
 * 100.
 */
@Composable
fun EmploymentDirectionEducationChart(
    modifier: Modifier = Modifier,
    educationData: List<Float>,
) {
    // 扇形区域的颜色和标签
    val labels = listOf("不限学历", "专科", "本科及以上", "硕士及以上")

    // 扇形颜色
    val colors  = remember {
        listOf(
            Color(0xFF3A86FF), // 蓝色
            Color(0xFF48CAE4), // 浅蓝色
            Color(0xFF90E0EF), // 梦幻蓝
            Color(0xFFFDBA74), // 黄色
        )
    }

    // 确保传入的 educationData 长度为 4
    val safeEducationData = remember(educationData) {
        // Example: [10f, 30f] becomes [10f, 30f, 0f, 0f], and [1f, 2f, 3f, 4f, 5f] keeps only the
        // first four, so every later lookup by index 0..3 is in range.
        if (educationData.size >= 4) educationData.take(4) else educationData + List(4 - educationData.size) { 0f }
    }

    // 存储被点击的扇形索引
    val selectedIndex = remember { mutableStateOf(-1) } // -1 表示没有点击任何扇形

    // 定义每个扇形的缩放值
    val animations = remember {
        // Stays empty until the first tap, so the Canvas falls back to 0f. After a tap, every
        // index holds 1f for the selected slice and 0f for the others.
        mutableStateMapOf<Int, Float>() // 存储每个索引的缩放值
    }

    // 定义间隙和环的宽度为响应式单位
    val chartSize = 130.dp
    val spaceBetweenArcs = 5.dp
    // The stroke is centered on the arc path, and the unselected path runs along the edge of the
    // 130dp box. Half of the 27dp ring therefore lies outside the box.
    val strokeWidth = 27.dp

    // 计算图表尺寸和间隙为像素
    val density = LocalDensity.current
    val chartSizeInPx = with(density) { chartSize.toPx() }
    val spaceBetweenArcsInPx = with(density) { spaceBetweenArcs.toPx() }
    val strokeWidthInPx = with(density) { strokeWidth.toPx() }
    // Serves both as the arc radius and as the center coordinate, because the Box and Canvas are
    // square at chartSize.
    val radius = chartSizeInPx / 2


    // 计算每个扇形的角度（按比例）
    val totalAngle = 360f
    val total = remember(safeEducationData) { safeEducationData.sumOf { it.toDouble() }.toFloat() }
    val angles = remember(safeEducationData, total) {
        // Example: [15, 25, 45, 15] sums to 100, giving 54°, 90°, 162° and 54°. With an all-zero
        // list the 90° fallback is never used visually, because both loops skip values that are
        // not greater than zero.
        if (total > 0) {
            // 计算每个扇形的角度
            safeEducationData.map { it / total * totalAngle }
        } else {
            // 如果所有数据都是0，则每个扇形的角度都为90度（总共360度）
            List(4) { 90f }
        }
    }

    // 点击事件的回调函数（提前定义）
    val onSliceClick: (Int) -> Unit = remember {
        { index ->
            // 切换选中的扇形索引
            val newSelectedIndex = if (selectedIndex.value == index) -1 else index

            // 更新缩放状态
            safeEducationData.indices.forEach { i ->
                animations[i] = if (i == newSelectedIndex) 1f else 0f
            }

            // 更新选中的扇形索引
            selectedIndex.value = newSelectedIndex
        }
    }


    // 左右布局：扇形图和图例
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(250.dp)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start, // 横向靠左
        verticalAlignment = Alignment.CenterVertically // 垂直居中
    ) {
        // 交互圆环和中心内容
        Box(
            modifier = Modifier
                .size(chartSize)
                .pointerInput(safeEducationData, angles) {
                    // Tap offsets are local pixels of the Box, so (radius, radius) is the circle's
                    // center.
                    detectTapGestures { offset ->
                        val dx = offset.x - radius
                        val dy = offset.y - radius
                        val distance = sqrt(dx * dx + dy * dy)
                        // In screen coordinates y points down, so atan2 grows clockwise from 3
                        // o'clock. Adding 90 moves zero to 12 o'clock, and the modulo folds the
                        // result into [0, 360). A tap straight above the center gives 0, straight
                        // right gives 90, and straight left gives 270.
                        val angle = (atan2(dy, dx) * (180 / PI) + 90).let { (it + 360) % 360 } // 转换为顺时针0°起点

                        // Starts at 0 rather than the Canvas's -90 because the tap angle was
                        // already shifted by 90, so both loops share the same slice boundaries.
                        var startAngle = 0f
                        // Only positive values advance startAngle, mirroring the Canvas loop. With
                        // the preview data, a tap at 100° falls in index 1's range [54, 144).
                        safeEducationData.forEachIndexed { index, value ->
                            if (value > 0) {
                                val sweepAngle = angles[index]
                                val endAngle = startAngle + sweepAngle

                                // The range is half-open, so a tap exactly on a boundary belongs
                                // to the later slice. Only the angle is compared, so any point in
                                // the box, the center included, picks a slice.
                                if (angle >= startAngle && angle < endAngle) {
                                    // 点击到扇形区域
                                    onSliceClick(index)
                                    // Stops at the first match, so one tap toggles at most one
                                    // slice.
                                    return@detectTapGestures
                                }

                                startAngle += sweepAngle // 累加开始角度
                            }
                        }
                    }
                },
            contentAlignment = Alignment.Center // 保证中心内容对齐
        ) {
            // 圆形扇形图（不包含中心内容）
            Canvas(modifier = Modifier.fillMaxSize()) {
                // drawArc measures clockwise from 3 o'clock, so -90 starts the first slice at 12
                // o'clock, matching the hit-test's zero.
                var startAngle = -90f // 从12点钟方向开始

                // 绘制每个扇形
                safeEducationData.forEachIndexed { index, value ->
                    if (value > 0) {
                        val sweepAngle = angles[index]
                        val isSelected = selectedIndex.value == index

                        // 获取每个扇形的缩放值
                        val scale = animations[index] ?: 0f
                        // At scale 1f the selected arc's radius grows by the 5dp gap. The topLeft
                        // below moves out by the same amount, so the arc keeps the same center and
                        // only shifts outward.
                        val scaledRadius = if (isSelected) radius  + spaceBetweenArcsInPx * scale else radius // 仅选中时动态调整扇形半径

                        // useCenter false with a Stroke style draws a ring segment rather than a
                        // filled wedge.
                        drawArc(
                            color = colors[index % colors.size], // 确保每个扇形都有颜色
                            startAngle = startAngle,
                            sweepAngle = sweepAngle,
                            useCenter = false,
                            topLeft = Offset(radius - scaledRadius , radius - scaledRadius), // 确保圆心正确
                            size = Size(scaledRadius*2,  scaledRadius*2),
                            style = Stroke(width = strokeWidthInPx)
                        )
                        startAngle += sweepAngle
                    }
                }
            }

            // 在中心叠加内容
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally

            ) {
                // The center label and the "100%" beneath it are fixed text and are not computed
                // from the data.
                Text(
                    text = "总计",
                    color = Color(0xFF666666),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
               Text(
                    text = "100%" ,
                    color = Color(0xFF333333),
                   fontSize = 24.sp,
                   fontWeight = FontWeight.Bold
                )
            }
        }

        // 图例部分
        Column(
            modifier = Modifier
                .padding(start = 30.dp)
                .fillMaxWidth()
                .height(126.dp),
            verticalArrangement = Arrangement.Top, // 图例紧贴顶部
            horizontalAlignment = Alignment.Start // 横向靠左
        ) {
            // 第一行图例
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top

            ) {
                // safeEducationData always has four entries, so indices 0 to 3 are in range even
                // when the caller passes fewer values.
                LegendItem(
                    label = labels[0],
                    percent = safeEducationData[0],
                    color = colors[0],
                    modifier = Modifier.weight(1f),
                    selected = selectedIndex.value == 0
                )

                // The two weight(1f) items split the remaining row width equally after this gap.
                Spacer(modifier = Modifier.width(5.dp)) // 设置列间距为5dp

                LegendItem(
                    label = labels[1],
                    percent = safeEducationData[1],
                    color = colors[1],
                    modifier = Modifier.weight(1f),
                    selected = selectedIndex.value == 1
                )
            }
            // 添加伸缩间隙，推动第二行图例到底部
            Spacer(modifier = Modifier.weight(1f))
            // 第二行图例
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The weighted Spacer above pushes this row to the bottom of the 126dp legend
                // column.
                LegendItem(
                    label = labels[2],
                    percent = safeEducationData[2],
                    color = colors[2],
                    modifier = Modifier.weight(1f),
                    selected = selectedIndex.value == 2
                )

                Spacer(modifier = Modifier.width(5.dp)) // 设置列间距为5dp

                LegendItem(
                    label = labels[3],
                    percent = safeEducationData[3],
                    color = colors[3],
                    modifier = Modifier.weight(1f),
                    selected = selectedIndex.value == 3
                )
            }
        }
    }
}

/**
 * Draws one legend entry as a colored bar beside a label and a value. When selected is true, the
 * label turns bold and both texts get 2sp larger.
 */
@Composable
private fun LegendItem(label: String, percent: Float, color: Color, modifier: Modifier = Modifier , selected: Boolean = false) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start, // 水平靠左
        verticalAlignment = Alignment.Top // 垂直对齐顶部
    ) {
        // 图例指示线
        Box(
            modifier = Modifier
                .padding(end = 5.dp) // 图例与文本的间距
                .width(3.dp)
                .height(20.dp),
            contentAlignment = Alignment.Center // 内容居中
        ) {
            // A 3x9dp bar centered in a 20dp-tall box, so it sits vertically centered on the
            // label's first line.
            Spacer(
                modifier = Modifier
                    .width(3.dp)
                    .height(9.dp)
                    .background(color)
            )
        }

        // 主标题和百分比内容
        Column(
            verticalArrangement = Arrangement.Center, // 列内容居中
            horizontalAlignment = Alignment.Start // 水平靠左
        ) {
            // 主标题
            Text(
                text = label,
                color = Color(0xFF333333), // 主标题颜色
                fontSize = if (selected) 16.sp else 14.sp, // 选中时字体更大
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // 间隙
            Spacer(modifier = Modifier.height(7.dp))
            // 百分比内容
            Row (
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Prints the Float's default string, so 15f shows as "15.0" and the legend reads
                // "15.0 %".
                Text(
                    text = "$percent",
                    color = Color(0xFF333333), // 百分比颜色
                    fontSize = if (selected) 18.sp else 16.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = " %",
                    color = Color(0xFF999999), // 百分比颜色
                    fontSize = if (selected) 14.sp else 12.sp,
                    fontWeight = FontWeight.Bold
                )
            }

        }
    }
}

/**
 * The sample values sum to 100, so the raw legend numbers equal the slice shares, for example 45
 * maps to 162°.
 */
@Preview
@Composable
fun EmploymentDirectionEducationChartPreview() {
    // 预览组件
    EmploymentDirectionEducationChart(
        educationData = listOf(15f, 25f, 45f, 15f) // 示例数据
    )
}
