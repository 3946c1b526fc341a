/*
 * Shows a blocking loading overlay for payment steps. When visible, a full-screen box eats taps
 * and centers a dark rounded panel holding a ring spinner and a caption. The spinner keeps an
 * index that a coroutine loop advances on a fixed tick. Its drawBehind block reads that state, so
 * each step redraws the ring. The drawing code then lays dotCount rounded bars around a circle,
 * with the bar at the index brightest and the ones behind it fading.
 */
package com.obvolia.gaokao.widget.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import kotlin.math.cos
import kotlin.math.sin

/**
 * 支付Loading
 */


@Composable
fun PayLoading(
    visible: Boolean,
    text: String = "正在处理",
    modifier: Modifier = Modifier,
) {
    // When visible is false nothing is composed, so taps reach the content beneath and the
    // spinner's LaunchedEffect loop is cancelled.
    if (visible) {
        Box(
            modifier = modifier
                .fillMaxSize()
                .background(Color(0x00000000))
                .pointerInput(Unit) {
                        // The empty handler still consumes taps, so content under the overlay
                        // can't be clicked while loading.
                        detectTapGestures { /* 拦截点击事件 */ }
                },
            contentAlignment = Alignment.Center,
        ) {
            Column(
                modifier =  Modifier.background(Color.Black.copy(alpha = 0.8f), RoundedCornerShape(6.dp))
                    .padding(horizontal = 8.dp, vertical = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                DotsCircleLoading(
                    modifier = Modifier.size(34.dp),
                    color = Color.White
                )

                Text(
                    text = text,
                    modifier = Modifier.padding(top = 10.dp),
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }
}

@Composable
private fun DotsCircleLoading(
    modifier: Modifier = Modifier,
    color: Color = Color.White,
    dotCount: Int = 12,
    animationDuration: Int = 1000
) {
    // Index of the brightest bar, kept in 0 until dotCount; remember keeps it across
    // recompositions.
    val currentIndex = remember { mutableStateOf(0) }

    LaunchedEffect(Unit) {
        while (true) {
            // Int divided by Long gives Long milliseconds: 1000 / 12 = 83, so one full turn takes
            // about 996 ms.
            delay(animationDuration / dotCount.toLong())
            // Wraps back to 0 after dotCount - 1.
            currentIndex.value = if (currentIndex.value < dotCount - 1) {
                currentIndex.value + 1
            } else {
                0
            }
        }
    }

    Box(
        modifier = modifier.drawBehind {
            val centerX = size.width / 2
            val centerY = size.height / 2
            // The ring radius is 60% of half the shorter side; at 34.dp that is about 10.2.dp.
            val radius = size.minDimension / 2 * 0.6f

            drawDotsCircle(
                centerX = centerX,
                centerY = centerY,
                radius = radius,
                dotCount = dotCount,
                currentIndex = currentIndex.value,
                color = color
            )
        }
    )
}

private fun DrawScope.drawDotsCircle(
    centerX: Float,
    centerY: Float,
    radius: Float,
    dotCount: Int,
    currentIndex: Int,
    color: Color
) {
    // With 12 bars they sit 30° apart, starting at 3 o'clock and going clockwise, since screen y
    // grows downward.
    val angleIncrement = 360f / dotCount
    val dotWidth = 6.dp.toPx()
    val dotHeight = 3.dp.toPx()  // 高度减小以形成横条效果
    val cornerRadius = 1.5.dp.toPx()  // 圆角半径

    for (i in 0 until dotCount) {
        val angle = i * angleIncrement
        val x = centerX + cos(Math.toRadians(angle.toDouble())).toFloat() * radius
        val y = centerY + sin(Math.toRadians(angle.toDouble())).toFloat() * radius

        // This gives how many steps bar i lies behind the current index, wrapped into 0 until
        // dotCount. With currentIndex 2 and dotCount 12, bar 1 is 1 step behind (alpha 0.9) and
        // bar 5 is 9 steps behind (alpha 0.1). Steps 0..7 fade from 1.0 to 0.3, which leaves a
        // tail behind the moving head.
        val alpha = if (((currentIndex - i + dotCount) % dotCount) < 8) {
            1f - ((currentIndex - i + dotCount) % dotCount) * 0.1f
        } else {
            0.1f
        }

        // 应用旋转变换
        withTransform({
            // Rotating each bar about its own center makes it point outward along its radius.
            rotate(degrees = angle, pivot = Offset(x, y))
        }) {
            drawRoundRect(
                color = color.copy(alpha = alpha),
                topLeft = Offset(x - dotWidth / 2, y - dotHeight / 2),
                size = Size(dotWidth, dotHeight),
                cornerRadius = CornerRadius(cornerRadius)
            )
        }
    }
}
