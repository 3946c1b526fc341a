/*
 * Draws a bottom navigation bar of five tabs over a white background whose top edge rises into a
 * circular hump at the centre, with a soft shadow along that edge. A tab counts as selected when
 * currentRoute starts with its route, and a tap reports that route through onNavItemClick. The
 * "ai" entry is laid out twice: as a text-only, non-clickable cell in the row that keeps the
 * spacing and shows the label, and as a gradient circle drawn on top of the hump, which is the
 * only part that responds to taps. Every shadow is drawn with android.graphics.Paint shadow layers
 * on the native canvas.
 */
package com.obvolia.gaokao.widget.nav

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.R
import com.obvolia.gaokao.ui.theme.CollegeFormTheme
import com.obvolia.gaokao.util.getBottomNavigationBarHeight
import com.obvolia.gaokao.util.noRippleClickable
import kotlin.math.asin
import kotlin.math.cos

@Composable
fun MainBottomNav(
    currentRoute: String?,
    onNavItemClick: (route: String) -> Unit
) {
    // The list order is the left-to-right order of the row. The "ai" entry passes true, which the
    // code reads as isSpecial, and it gives the same drawable for both states, so its icon does
    // not change on selection.
    val navItems = listOf(
        BottomNavItem("home", "高考", R.drawable.main_tab_home, R.drawable.main_tab_home_selected),
        BottomNavItem("job", "就业", R.drawable.main_tab_job, R.drawable.main_tab_job_selected),
        BottomNavItem(
            "ai",
            "AI志愿助手",
            R.drawable.main_tab_ai,
            R.drawable.main_tab_ai,
            true
        ),
        BottomNavItem("paper", "资料", R.drawable.main_tab_paper, R.drawable.main_tab_paper_selected),
        BottomNavItem("mine", "我的", R.drawable.main_tab_mine, R.drawable.main_tab_mine_selected)
    )

    // Children draw in order, so the floating button declared last paints over both the background
    // and the row.
    Box(modifier = Modifier.fillMaxWidth()) {

        // 带圆弧凹口的背景
        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp)
                .align(Alignment.TopCenter)
                .offset(y = (-60).dp)
        ) {
            val w = size.width
            val h = size.height
            val centerX = w / 2
            // The arc circle's centre sits curveHeight (6dp) below the top edge, so the arc rises
            // radius − curveHeight = 23dp above the edge.
            val radius = 29.dp.toPx()
            val curveHeight = 6.dp.toPx()

            // This is the angle at which the circle meets the edge line: asin(6/29) ≈ 11.94°,
            // giving startAngle ≈ 191.94° and sweepAngle ≈ 156.12°. The sweep runs clockwise
            // through 270°, which is the top of the hump.
            val angle = Math.toDegrees(asin((curveHeight / radius).toDouble())).toFloat()
            val startAngle = 180f + angle
            val sweepAngle = 180f - 2 * angle

            val path = Path().apply {
                moveTo(0f, h)

                // Left point where the circle crosses y = h: centerX − 29·cos(11.94°) ≈ centerX −
                // 28.37dp. The arc starts exactly here, so the outline has no step.
                lineTo(
                    centerX - (radius * cos(Math.toRadians(angle.toDouble()))).toFloat(),
                    h
                )

                // With forceMoveTo = false, the arc joins the previous line segment instead of
                // starting a new contour, which keeps the path one closed fillable shape.
                arcTo(
                    rect = Rect(
                        left = centerX - radius,
                        top = h + curveHeight - radius,
                        right = centerX + radius,
                        bottom = h + curveHeight + radius
                    ),
                    startAngleDegrees = startAngle,
                    sweepAngleDegrees = sweepAngle,
                    forceMoveTo = false
                )

                lineTo(w, h)
                // The shape goes 500px below the 60dp canvas. Together with the −60dp offset, this
                // places the hump above the Box's top edge and lets the white fill continue down
                // behind the tab row.
                lineTo(w, h + 500)
                lineTo(0f, h + 500)
                close()
            }

            // 用原生画笔沿路径绘制阴影
            val nativeCanvas = drawContext.canvas.nativeCanvas

            // The shadow layer has a 2dp blur and no offset, so the faint shadow follows the whole
            // outline evenly, including the hump.
            val paint = android.graphics.Paint().apply {
                color = Color.White.toArgb()

                isAntiAlias = true

                setShadowLayer(
                    2.dp.toPx(),
                    0f,
                    0f,
                    Color(0x1A020618).toArgb()
                )
            }

            nativeCanvas.drawPath(path.asAndroidPath(), paint)

            // 再画一次白色底（防止阴影挡住）
            drawPath(path, Color.White)
        }

        // 底部 Tab
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = getBottomNavigationBarHeight()),
            verticalAlignment = Alignment.CenterVertically
        ) {
            navItems.forEach { item ->
                val isSelected = currentRoute?.startsWith(item.route) == true

                if (item.isSpecial) {
                    // This cell is only a placeholder under the floating button. The 47dp top
                    // padding pushes the label below the circle. Selection shows only as bold text
                    // here.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .padding(top = 47.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = item.title,
                            color = Color(0xFF0F172B),
                            fontSize = 10.sp,
                            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                            lineHeight = 10.sp
                        )
                    }
                } else {
                    // noRippleClickable comes before padding, so the padded area is part of the
                    // tap target too.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .noRippleClickable {
                                onNavItemClick(item.route)
                            }
                            .padding(top = 15.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(
                            painter = painterResource(if (isSelected) item.iconSelected else item.icon),
                            contentDescription = item.title,
                            modifier = Modifier.size(28.dp)
                        )
                        Spacer(Modifier.height(4.dp))
                        // Regular tabs keep normal weight in both states; selection is shown only
                        // by the icon swap.
                        Text(
                            text = item.title,
                            modifier = Modifier.padding(bottom = 10.dp),
                            color = Color(0xFF0F172B),
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Normal,
                            lineHeight = 10.sp
                        )
                    }
                }
            }
        }

        // Only the first special item is taken. If there is none, no floating button is drawn.
        navItems.find { it.isSpecial }?.let { item ->
            val isSelected = currentRoute?.startsWith(item.route) == true

            // The offset of −18dp and the size of 48dp put the circle's centre 6dp below the Box
            // top. That is the same centre as the background arc, so a 5dp white ring (29 − 24)
            // shows around the button.
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .offset(y = (-18).dp)
                    .size(48.dp)
                    // 使用 drawShadow 添加阴影
                    .drawBehind {
                        val mainShadowColor = Color(0xFF155DFC) // 蓝色主阴影
                        // Half the smaller side, i.e. 24dp for the 48dp box, so each shadow
                        // matches the button's outline.
                        val size = this.size.minDimension/2

                        // 添加阴影
                        drawShadow(
                            radius = size,
                            color = mainShadowColor.copy(alpha = 0.05f),
                            blurRadius = 10.dp.toPx(),
                            dx = 0f,
                            dy = 15.dp.toPx()
                        )
                        // The three shadows at 15, 10 and 5dp downward offsets stack to give a
                        // graded glow beneath the button. drawBehind comes before clip, so they
                        // are not cut off by the circle.
                        drawShadow(
                            radius = size,
                            color = mainShadowColor.copy(alpha = 0.05f),
                            blurRadius = 10.dp.toPx(),
                            dx = 0f,
                            dy = 10.dp.toPx()
                        )
                        drawShadow(
                            radius = size,
                            color = mainShadowColor.copy(alpha = 0.1f),
                            blurRadius =  5.dp.toPx(),
                            dx = 0f,
                            dy = 5.dp.toPx()
                        )

                    }
                    .clip(CircleShape)
                    .background(
                        Brush.linearGradient(
                            listOf(
                                Color(0xFF8A2BE2), // 按钮渐变
                                Color(0xFF00BFFF),
                            )
                        )
                    )
                    .noRippleClickable {
                        onNavItemClick(item.route)
                    },
                contentAlignment = Alignment.Center
            ) {
                // Fills the whole 48dp circle, so the icon artwork itself covers the gradient
                // where it is opaque.
                Image(
                    painter = painterResource(if (isSelected) item.iconSelected else item.icon),
                    contentDescription = item.title,
                    modifier = Modifier.size(48.dp)
                )
            }
        }
    }
}

// 为DrawScope添加扩展函数以支持自定义阴影
private fun DrawScope.drawShadow(
    radius: Float,
    color: Color,
    blurRadius: Float,
    dx: Float,
    dy: Float
) {
    // Draws a circle centred in the current draw area with a transparent fill, so only its blurred
    // shadow shows. A new Paint is built on every call.
    drawContext.canvas.nativeCanvas.drawCircle(
        size.width / 2,
        size.height / 2,
        radius,
        android.graphics.Paint().apply {
            this.color = android.graphics.Color.TRANSPARENT
            setShadowLayer(blurRadius, dx, dy, color.toArgb())
        }
    )
}

/**
 * With currentRoute = null, the preview shows every tab unselected.
 */
@Preview
@Composable
fun MainBottomNavPreview() {
    CollegeFormTheme {
        MainBottomNav(
            currentRoute = null,
            onNavItemClick = {}
        )
    }
}
