/*
 * Draws a two-thumb range selector on a Compose Canvas and turns horizontal touch drags into start
 * and end values reported through callbacks. Values map linearly to pixel x positions, x = (value
 * - minValue) * canvasWidth / (maxValue - minValue), and back with x / scale + minValue. Both
 * thumb centers live in local pixel state that the draw block, a LaunchedEffect and the gesture
 * loop all read and write. The pointer handler is installed once, so it reads limits and callbacks
 * through updated-state holders. Each frame paints the bar background, the selected segment, then
 * the two thumbs, labelled with the caller's values.
 */
package com.obvolia.gaokao.widget.bar

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import kotlin.math.abs

/**
 * 自定义范围拖拽条形图组件
 * 
 * 支持同时拖拽两个标记位置
 * 
 * @param currentStart 当前起点值
 * @param currentEnd 当前终点值  
 * @param minValue 左侧最小值
 * @param maxValue 右侧最大值
 * @param minSpacing 两个滑块间的最小间距值
 * @param onDrag 实时拖拽回调，参数为 (起点值, 终点值)
 * @param onDragEnd 拖拽结束回调，参数为 (起点值, 终点值)
 * @param modifier 修饰符
 */
@Composable
fun RangeDragBar(
    currentStart: Float,
    currentEnd: Float,
    minValue: Float,
    maxValue: Float,
    minSpacing: Float = 5f,
    onDrag: (start: Float, end: Float) -> Unit,
    onDragEnd: (start: Float, end: Float) -> Unit,
    modifier: Modifier = Modifier
) {
    // 组件尺寸
    val componentHeight = 40.dp
    // The same thumbWidth sets the drawn thumb size and, in the gesture loop, the half-width of
    // the touch hit area.
    val thumbWidth = 34.dp
    val thumbHeight = 17.dp
    val thumbRadius = 4.dp
    val barHeight = 4.dp
    val barLineHeight = 4.dp

    val textMeasurer = rememberTextMeasurer()
    // These holders let the pointerInput(Unit) coroutine, which is never restarted, see the latest
    // limits and callbacks on every event instead of the ones from the first composition.
    val minValueState = rememberUpdatedState(minValue)
    val maxValueState = rememberUpdatedState(maxValue)
    val minSpacingState = rememberUpdatedState(minSpacing)
    val onDragState = rememberUpdatedState(onDrag)
    val onDragEndState = rememberUpdatedState(onDragEnd)
    
    // 拖拽状态
    var isDraggingStart by remember { mutableStateOf(false) }
    // These flags tell the drag loop which thumb moves. The hit test sets at most one of them per
    // gesture, and release clears both.
    var isDraggingEnd by remember { mutableStateOf(false) }

    
    // 动画缩放效果
    val startThumbScale by animateFloatAsState(
        targetValue = if (isDraggingStart) 2f else 1f,
        animationSpec = spring(
            dampingRatio = 0.6f,
            stiffness = 300f
        ),
        label = "startThumbScale"
    )
    
    // Same spring as the start thumb: scale heads to 2 while that thumb is dragged and back to 1
    // after. A damping ratio below 1 gives a slight overshoot.
    val endThumbScale by animateFloatAsState(
        targetValue = if (isDraggingEnd) 2f else 1f,
        animationSpec = spring(
            dampingRatio = 0.6f,
            stiffness = 300f
        ),
        label = "endThumbScale"
    )
    
    // 记录画布宽度和滑块位置用于触摸检测
    var canvasWidth by remember { mutableStateOf(0f) }
    // Pixel x of each thumb center. The draw block treats the pair both being 0 as not yet placed.
    var startThumbCenterX by remember { mutableStateOf(0f) }
    var endThumbCenterX by remember { mutableStateOf(0f) }
    
    // 当外部值变化时，更新滑块位置
    LaunchedEffect(currentStart, currentEnd, minValue, maxValue, canvasWidth) {
        // Width stays 0 until the first draw stores it, so nothing is placed before layout.
        if (canvasWidth > 0) {
            val valueRange = maxValue - minValue
            val scale = canvasWidth / valueRange
            
            startThumbCenterX = (currentStart - minValue) * scale
            endThumbCenterX = (currentEnd - minValue) * scale
        }
    }
    
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(componentHeight)
    ) {
        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .height(componentHeight)
                .pointerInput(Unit) {
                    // Delegated locals call getValue on each access, so every pointer event reads
                    // the current holder contents.
                    val minValue by minValueState
                    val maxValue by maxValueState
                    val minSpacing by minSpacingState
                    val onDrag by onDragState
                    val onDragEnd by onDragEndState
                    // Each pass of the outer loop handles one gesture: a hit test on the down,
                    // then tracking until release.
                    awaitPointerEventScope {
                        // 每次手势：先识别按下的滑块，再跟随拖动直到松开
                        while (true) {
                            // Downs that miss both thumbs are not consumed, and the loop just
                            // waits for the next down.
                            while (true) {
                                // 等待触摸开始
                                val down = awaitFirstDown()
                                
                                // Before the first draw no width is known, so every down is
                                // ignored.
                                if (canvasWidth > 0) {
                                    val thumbWidthPx = thumbWidth.toPx()
                                    
                                    // The hit rectangle reaches a full thumbWidth on each side of
                                    // the center and covers the whole canvas height, so it is
                                    // twice the unscaled drawn width. Example: 34dp at density 2
                                    // is 68px, so a center at 100 accepts x from 32 to 168.
                                    val startThumbRect = Rect(
                                        left = startThumbCenterX - thumbWidthPx,
                                        top = 0f,
                                        right = startThumbCenterX + thumbWidthPx,
                                        bottom = size.height.toFloat()
                                    )
                                    val endThumbRect = Rect(
                                        left = endThumbCenterX - thumbWidthPx,
                                        top = 0f,
                                        right = endThumbCenterX + thumbWidthPx,
                                        bottom = size.height.toFloat()
                                    )
                                    
                                    // Rect.contains treats the right and bottom edges as
                                    // exclusive.
                                    val touchedStartThumb = startThumbRect.contains(down.position)
                                    val touchedEndThumb = endThumbRect.contains(down.position)
                                    
                                    if (touchedStartThumb || touchedEndThumb) {
                                        down.consume()
                                        
                                        // When the thumbs are close, both rectangles can hold the
                                        // down. The nearer center wins, and a tie goes to the
                                        // start thumb. Example: start 100, end 150, touch at 130
                                        // gives distances 30 and 20, so the end thumb is picked.
                                        if (touchedStartThumb && touchedEndThumb) {
                                            val distToStart = abs(down.position.x - startThumbCenterX)
                                            val distToEnd = abs(down.position.x - endThumbCenterX)
                                            if (distToStart <= distToEnd) {
                                                isDraggingStart = true
                                            } else {
                                                isDraggingEnd = true
                                            }
                                        } else if (touchedStartThumb) {
                                            isDraggingStart = true
                                        } else if (touchedEndThumb) {
                                            isDraggingEnd = true
                                        }
                                        // Leaves the hit-test loop with exactly one drag flag set.
                                        break
                                    }
                                }
                            }
                            
                            // 处理拖动
                            while (true) {
                                val event = awaitPointerEvent()
                                // Only the first pointer change is followed. An event with no
                                // changes leaves the drag loop without reaching the release branch
                                // below.
                                val change = event.changes.firstOrNull() ?: break
                                
                                // Every change during the drag is consumed, whether moved or
                                // lifted.
                                change.consume()
                                
                                if (change.pressed) {
                                    if (canvasWidth > 0) {
                                        // Scale is recomputed on each event, so limit changes
                                        // mid-drag take effect at once.
                                        val valueRange = maxValue - minValue
                                        val scale = canvasWidth / valueRange
                                        
                                        if (isDraggingStart) {
                                            // The start thumb may move only between 0 and the end
                                            // thumb minus minSpacing converted to pixels. Example:
                                            // scale 5, end at 400 and minSpacing 5 give a maximum
                                            // of 375, so a finger at 390 is clamped and reports
                                            // 75. coerceAtLeast(0f) keeps that maximum from
                                            // falling below the lower bound, which would make
                                            // coerceIn throw.
                                            val maxStartX = endThumbCenterX - (minSpacing * scale)
                                            val newStartX = change.position.x.coerceIn(0f, maxStartX.coerceAtLeast(0f))
                                            // The reported value is not rounded. It comes straight
                                            // from the clamped pixel position.
                                            val newStartValue = newStartX / scale + minValue
                                            startThumbCenterX = newStartX
                                            // The untouched thumb's value is also derived from its
                                            // pixel position, not taken from currentEnd.
                                            val endValue = endThumbCenterX / scale + minValue
                                            onDrag(newStartValue, endValue)
                                        } else if (isDraggingEnd) {
                                            val minEndX = startThumbCenterX + (minSpacing * scale)
                                            // The mirror of the start case: the end thumb stays
                                            // between the start thumb plus spacing and
                                            // canvasWidth. coerceAtMost(canvasWidth) keeps the
                                            // lower bound from exceeding the upper one. Example:
                                            // start at 100 with 25px of spacing gives a minimum of
                                            // 125.
                                            val newEndX = change.position.x.coerceIn(minEndX.coerceAtMost(canvasWidth), canvasWidth)
                                            val newEndValue = newEndX / scale + minValue
                                            endThumbCenterX = newEndX
                                            val startValue = startThumbCenterX / scale + minValue
                                            onDrag(startValue, newEndValue)
                                        }
                                    }
                                } else {
                                    // 松开时计算最终值
                                    if (canvasWidth > 0) {
                                        // On lift both final values are rebuilt from the current
                                        // pixel positions, with the same scale as during the drag.
                                        val valueRange = maxValue - minValue
                                        val scale = canvasWidth / valueRange
                                        val finalStartValue = startThumbCenterX / scale + minValue
                                        val finalEndValue = endThumbCenterX / scale + minValue
                                        onDragEnd(finalStartValue, finalEndValue)
                                    }
                                    
                                    // Clearing the flags animates both thumbs back to scale 1 and
                                    // sends the next gesture back to the hit test.
                                    isDraggingStart = false
                                    isDraggingEnd = false
                                    break
                                }
                            }
                        }
                    }
                }
        ) {
            // Writing the measured width into state here is what triggers the LaunchedEffect keyed
            // on canvasWidth.
            canvasWidth = size.width
            
            // 初始化滑块位置
            if (startThumbCenterX == 0f && endThumbCenterX == 0f && canvasWidth > 0) {
                val valueRange = maxValue - minValue
                val scale = canvasWidth / valueRange
                
                startThumbCenterX = (currentStart - minValue) * scale
                endThumbCenterX = (currentEnd - minValue) * scale
            }
            
            // 绘制背景条
            drawBarBackground(barHeight, barLineHeight)
            
            // 绘制中间选中范围
            drawSelectedRange(startThumbCenterX, endThumbCenterX, barHeight, barLineHeight)
            
            // 绘制左侧滑块 (起点值)
            drawThumb(
                centerX = startThumbCenterX,
                thumbWidth = thumbWidth,
                thumbHeight = thumbHeight,
                thumbRadius = thumbRadius,
                value = currentStart.toInt(),
                textMeasurer = textMeasurer,
                isActive = isDraggingStart,
                scale = startThumbScale
            )
            
            // 绘制右侧滑块 (终点值)
            drawThumb(
                centerX = endThumbCenterX,
                thumbWidth = thumbWidth,
                thumbHeight = thumbHeight,
                thumbRadius = thumbRadius,
                value = currentEnd.toInt(),
                textMeasurer = textMeasurer,
                isActive = isDraggingEnd,
                scale = endThumbScale
            )
        }
    }
}

/**
 * 绘制背景条
 */
private fun DrawScope.drawBarBackground(barHeight: Dp, barLineHeight: Dp) {
    // Pixel conversion uses the DrawScope density, so the bar thickness follows the screen
    // density.
    val barHeightPx = barHeight.toPx()
    val barLineHeightPx = barLineHeight.toPx()
    // Centers the line vertically. Example: an 80px-tall canvas and an 8px line give a top edge at
    // y 36.
    val barY = size.height / 2 - barLineHeightPx / 2
    val barColor = Color(0xFFE2E8F0)
    
    drawRect(
        color = barColor,
        topLeft = Offset(0f, barY),
        size = Size(size.width, barLineHeightPx)
    )
}

/**
 * 绘制中间选中范围（蓝色）
 */
private fun DrawScope.drawSelectedRange(startX: Float, endX: Float, barHeight: Dp, barLineHeight: Dp) {
    // Nothing is drawn when the end is at or left of the start, since drawRect would get zero or
    // negative width.
    if (endX > startX) {
        val barLineHeightPx = barLineHeight.toPx()
        val barY = size.height / 2 - barLineHeightPx / 2
        val selectedColor = Color(0xFF155DFC)
        
        drawRect(
            color = selectedColor,
            topLeft = Offset(startX, barY),
            size = Size(endX - startX, barLineHeightPx)
        )
    }
}

/**
 * 绘制单个滑块
 */
private fun DrawScope.drawThumb(
    centerX: Float,
    thumbWidth: Dp,
    thumbHeight: Dp,
    thumbRadius: Dp,
    value: Int,
    textMeasurer: TextMeasurer,
    isActive: Boolean,
    scale: Float = 1.0f
) {
    // Width, height and corner radius are all multiplied by the animated scale, so at scale 2 a
    // 34dp thumb draws 68dp wide.
    val scaledThumbWidth = thumbWidth.toPx() * scale
    val scaledThumbHeight = thumbHeight.toPx() * scale
    val scaledThumbRadius = thumbRadius.toPx() * scale
    
    // Keeps the scaled thumb centered on centerX and on the canvas's vertical middle, so it grows
    // evenly in all directions.
    val left = centerX - scaledThumbWidth / 2
    val top = size.height / 2 - scaledThumbHeight / 2
    
    // 绘制阴影（四边矩形模拟）
    val shadowColor = Color(0xFF000000)
    // The offset is in raw pixels, not dp. It draws four 2px strips just outside the square edges
    // of the thumb at 10% black.
    val shadowOffset = 2f
    
    // 顶部阴影
    drawRect(
        color = shadowColor.copy(alpha = 0.1f),
        topLeft = Offset(left, top - shadowOffset),
        size = Size(scaledThumbWidth, shadowOffset)
    )
    // 底部阴影
    drawRect(
        color = shadowColor.copy(alpha = 0.1f),
        topLeft = Offset(left, top + scaledThumbHeight),
        size = Size(scaledThumbWidth, shadowOffset)
    )
    // 左侧阴影
    drawRect(
        color = shadowColor.copy(alpha = 0.1f),
        topLeft = Offset(left - shadowOffset, top),
        size = Size(shadowOffset, scaledThumbHeight)
    )
    // 右侧阴影
    drawRect(
        color = shadowColor.copy(alpha = 0.1f),
        topLeft = Offset(left + scaledThumbWidth, top),
        size = Size(shadowOffset, scaledThumbHeight)
    )
    
    // 绘制滑块本体
    val thumbColor = if (isActive) Color.White.copy(alpha = 0.95f) else Color.White
    // The body is a filled rounded rectangle. While active it is only slightly translucent white.
    drawRoundRect(
        color = thumbColor,
        topLeft = Offset(left, top),
        size = Size(scaledThumbWidth, scaledThumbHeight),
        cornerRadius = CornerRadius(scaledThumbRadius, scaledThumbRadius),
        style = Fill
    )
    
    // 绘制数字
    val textStyle = TextStyle(
        color = Color(0xFF0F172B),
        fontSize = 10.sp * scale,
        fontWeight = FontWeight.Medium
    )
    
    // Text is measured on every frame, and its font size is multiplied by scale so the label grows
    // with the thumb.
    val textLayoutResult = textMeasurer.measure(
        text = value.toString(),
        style = textStyle
    )
    
    // Centers the label inside the scaled thumb. Example: a 68px thumb and 14px-wide text give an
    // inset of 27px from the left.
    val textX = left + (scaledThumbWidth - textLayoutResult.size.width) / 2
    val textY = top + (scaledThumbHeight - textLayoutResult.size.height) / 2
    
    drawText(
        textLayoutResult = textLayoutResult,
        color = Color(0xFF0F172B),
        topLeft = Offset(textX, textY)
    )
}

/**
 * 预览函数
 */
@Preview
@Composable
fun RangeDragBarPreview() {
    // A Surface wraps a 262dp-wide box with 4dp vertical padding that centers its content.
    Surface {
        Box(
            modifier = Modifier
                .width(262.dp)
                .padding(vertical = 4.dp),
            contentAlignment = Alignment.Center
        ) {
        }
    }
}
