/*
 * Draws one employment-rate ring: a light gray full circle, a blue arc over it whose sweep is
 * proportional to rate, the percent string centered inside, and a year caption below. The arc
 * length and the centered text come from separate parameters, rate and percent, so callers must
 * keep them in agreement because neither is derived from the other.
 */
package com.obvolia.gaokao.widget.custom

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.ui.theme.color333333

/**
 * 就业率图表项
 * 
 * @param rate 就业率百分比（0-1之间的浮点数）
 * @param year 年份
 * @param itemSize 图表大小
 */
@Composable
fun EmploymentRateItem(
    modifier: Modifier = Modifier,
    itemSize: Dp = 73.dp,
    rate: Float = 0.8f,
    percent: String = "80%",
    year: String = "2024"
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier.size(itemSize),
            contentAlignment = Alignment.Center
        ) {
            Canvas(modifier = Modifier.size(itemSize)) {
                // Converts the Dp size to pixels using the canvas density so the arc geometry
                // matches the Box; for example, 73.dp at density 2 gives 146 px.
                val size = itemSize.toPx()
                // Ring thickness scales with the item size, so 146 px gives a stroke of about 11.7
                // px.
                val strokeWidth = size * 0.08f
                
                // 绘制背景圆环
                drawArc(
                    color = Color(0xFFF5F5F5),
                    startAngle = 0f,
                    sweepAngle = 360f,
                    useCenter = false,
                    topLeft = Offset(0f, 0f),
                    size = Size(size, size),
                    style = Stroke(width = strokeWidth, cap = StrokeCap.Round)
                )
                
                // 绘制进度圆弧（半透明渐变效果）
                val colors = listOf(
                    Color(0xFF3A86FF).copy(alpha = 0.3f),  // 半透明起始色
                    Color(0xFF3A86FF).copy(alpha = 1f)     // 完全不透明结束色
                )
                
                // The arc starts at -90 degrees, the top, and sweeps clockwise by rate times 360,
                // so rate 0.8 gives 288 degrees. The gradient runs left to right across the canvas
                // rather than along the arc, so the arc is faint on its left side and opaque on
                // its right.
                drawArc(
                    brush = Brush.linearGradient(
                        colors = colors,
                        start = Offset(0f, size / 2),
                        end = Offset(size, size / 2)
                    ),
                    startAngle = -90f,  // 从顶部开始
                    sweepAngle = 360f * rate,
                    useCenter = false,
                    topLeft = Offset(0f, 0f),
                    size = Size(size, size),
                    style = Stroke(width = strokeWidth, cap = StrokeCap.Round)
                )
            }
            
            // 中间的百分比文本
            Text(
                text = percent,
                color = color333333,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
        }
        
        // 年份标签
        Spacer(modifier = Modifier.height(8.dp))
        // Appends 年就业率 to the year string, so "2024" becomes 2024年就业率.
        Text(
            text = "${year}年就业率",
            color = color333333,
            fontSize = 14.sp
        )
    }
}

/**
 * Each preview passes a rate and a percent string that agree, such as 0.3f with "30%".
 */
@Preview
@Composable
fun PreviewEmploymentRateItem() {
    EmploymentRateItem(rate = 0.3f, percent = "30%", year = "2024")
}

@Preview
@Composable
fun PreviewEmploymentRateItem2023() {
    EmploymentRateItem(rate = 0.52f, percent = "52%", year = "2023")
}

@Preview
@Composable
fun PreviewEmploymentRateItem2022() {
    EmploymentRateItem(rate = 0.79f, percent = "79%", year = "2022")
}
