/*
 * Draws a full-width card that promotes a personalised application-planning report, with a bold
 * title, a one-line summary of its contents and two equal-width buttons. Tapping the gradient
 * "AI即刻生成" button calls onGenerateClick and tapping the white "查看样例" button calls onSampleClick.
 * Both callbacks default to empty lambdas, so taps do nothing unless the caller supplies handlers.
 * Sizes follow the rpx-to-dp rule written beside them, where 2rpx equals 1dp.
 */
package com.obvolia.gaokao.main.ai

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.ui.theme.aiBackgroundBrush
import com.obvolia.gaokao.ui.theme.aiGradientBrush
import com.obvolia.gaokao.ui.theme.alimamaBold
import com.obvolia.gaokao.util.noRippleClickable

/**
 * 志愿规划报告卡片
 */
@Composable
fun AspirationReportCard(
    onGenerateClick: () -> Unit = {},
    onSampleClick: () -> Unit = {},
) {
    // Modifier order matters here: the first padding comes before background, so it acts as an
    // outer margin of 20dp on each side that stays unpainted. The later 10dp padding falls inside
    // the painted rounded area. Swapping the two paddings would paint the gradient into the
    // margin.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)  // padding: 0 40rpx, 40rpx = 20dp
            .background(
                brush = aiBackgroundBrush,
                shape = RoundedCornerShape(4.dp),
            )
            .padding(10.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // This adds 5dp to the box's 10dp inner padding, so the text sits 15dp from the card's
        // left and right edges, or 35dp from the screen edge. It sits only 10dp from the top and
        // bottom.
        Column(
            modifier = Modifier.padding(horizontal = 5.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // 标题 - .xlx{font-size:28rpx,font-family:Alimamashuheiti-Bold,font-weight:bold,margin-bottom:10rpx}
            Text(
                text = "你的专属志愿规划报告",
                fontFamily = alimamaBold,
                fontSize = 14.sp,  // 28rpx ≈ 14sp
                fontWeight = FontWeight.Bold,
                color = Color(0xFF0F172B),
                modifier = Modifier.padding(bottom = 5.dp),
            )

            // 描述
            Text(
                text = "志愿填报策略 · 志愿表方案与解读 · 报考风险提示",
                fontSize = 12.sp,
                color = Color(0xFF62748E),
                modifier = Modifier.padding(bottom = 16.dp),
            )

            // 按钮行
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // AI即刻生成按钮 (渐变边框, 渐变文字, 透明背景)
                // height:80rpx,line-height:80rpx,border-radius:4rpx,border:3rpx solid
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(40.dp)  // 80rpx = 40dp
                        .border(
                            width = 1.5.dp,  // 3rpx = 1.5dp
                            brush = aiGradientBrush,
                            shape = RoundedCornerShape(2.dp),  // border-radius: 4rpx = 2dp
                        )
                        .noRippleClickable { onGenerateClick() },
                    contentAlignment = Alignment.Center,
                ) {
                    // Both button boxes take weight 1f and are separated by a 12dp gap, so they
                    // split the row evenly. On a 300dp row, each box gets (300 − 12) / 2 = 144dp.
                    // No color is passed here, so the style's brush paints the glyphs in the same
                    // gradient as the border.
                    Text(
                        text = "AI即刻生成",
                        fontSize = 14.sp,  // font-size:28rpx ≈ 14sp
                        fontWeight = FontWeight.Bold,
                        style = TextStyle(brush = aiGradientBrush),
                    )
                }

                // 查看样例按钮 (白色背景, 灰色边框, 灰色文字)
                // height:80rpx,line-height:80rpx,border-radius:4rpx,border:1rpx solid
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(40.dp)  // 80rpx = 40dp
                        .border(
                            width = 0.5.dp,  // 1rpx = 0.5dp
                            color = Color(0xFFCAD5E2),
                            shape = RoundedCornerShape(2.dp),  // border-radius: 4rpx = 2dp
                        )
                        .background(
                            color = Color.White,  // background:#fff
                            shape = RoundedCornerShape(2.dp),
                        )
                        .noRippleClickable { onSampleClick() },
                    contentAlignment = Alignment.Center,
                ) {
                    // Border is applied before background, so the border is drawn over the white
                    // fill and stays visible. Medium weight and grey text keep this button
                    // visually secondary to the bold gradient one.
                    Text(
                        text = "查看样例",
                        fontSize = 14.sp,  // font-size:28rpx ≈ 14sp
                        fontWeight = FontWeight.Medium,
                        color = Color(0xFF4A5568),
                    )
                }
            }
        }
    }
}
