/*
 * Draws a rounded rectangle filled with a two-colour left-to-right gradient that stretches to
 * whatever size the caller's modifier gives it, plus a fixed-size preview.
 */
package com.obvolia.gaokao.widget.container

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * 可拉伸的渐变盒子
 *
 * @param modifier 修饰器（用于设置宽度、高度等）
 * @param startColor 渐变起始颜色（默认从左到右）
 * @param endColor 渐变结束颜色
 * @param cornerRadius 圆角半径
 */
@Composable
fun StretchableGradientBox(
    modifier: Modifier = Modifier,
    startColor: Color = Color(0xFFFFFE9183),
    endColor: Color = Color(0xFFFFFE5745),
    cornerRadius: Dp = 2.dp
) {
    // The Canvas gets all its size from the modifier, and both the brush and the rectangle are
    // rebuilt from that size on each draw. The gradient runs between the midpoints of the left and
    // right edges, so colour changes only horizontally. The dp radius becomes equal x and y pixel
    // radii.
    Canvas(modifier = modifier) {
        // 创建水平渐变画刷
        val gradientBrush = Brush.linearGradient(
            colors = listOf(startColor, endColor),
            start = Offset(0f, size.height / 2), // 左侧中点
            end = Offset(size.width, size.height / 2) // 右侧中点
        )

        // 绘制圆角矩形，会根据Canvas尺寸自动拉伸
        drawRoundRect(
            brush = gradientBrush,
            topLeft = Offset.Zero, // 从左上角开始
            size = size, // 填充整个Canvas
            cornerRadius = CornerRadius(cornerRadius.toPx(), cornerRadius.toPx()),
            style = Fill
        )
    }
}

/**
 * 预览方法
 */
@Preview(showBackground = true)
@Composable
fun StretchableGradientBoxPreview() {
    // The preview renders at 100 by 14 dp, with the default colours and 2 dp corners.
    StretchableGradientBox(
        modifier = Modifier
            .width(100.dp)
            .height(14.dp)
    )
}
