/*
 * Clips content to a rectangle whose top edge is a downward-sagging curve, so the band above that
 * curve falls outside the outline.
 */
package com.obvolia.gaokao.main.home

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

/**
 * 顶部弧形的Shape
 */
class TopArcShape(private val arcHeight: Dp) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density,
    ): Outline {
        // Converted on every call, so the curve follows the current screen density.
        val arcHeightPx = with(density) { arcHeight.toPx() }
        // Both top corners sit at 2×arcHeight, and the control point at 4×arcHeight puts the
        // curve's midpoint at 3×arcHeight; for example, arcHeight 10px gives corners at 20px and a
        // centre at 30px.
        val path = Path().apply {
            // 从左上角开始，先下移一点
            moveTo(0f, arcHeightPx * 2)
            // 绘制顶部向下凹槽的弧线
            quadraticTo(
                size.width / 2, arcHeightPx * 2 + arcHeightPx * 2,  // 控制点（向下凹）
                size.width, arcHeightPx * 2,        // 右上角
            )
            // 右边到底部
            lineTo(size.width, size.height)
            // 底部边回到左下角
            lineTo(0f, size.height)
            close()
        }
        // Uses a generic outline because a curved edge can't be expressed as a plain or rounded
        // rectangle.
        return Outline.Generic(path)
    }
}
