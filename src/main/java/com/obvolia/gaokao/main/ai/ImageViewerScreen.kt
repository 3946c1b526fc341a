/*
 * Shows one bundled image full width on a black background, inside a single-item LazyColumn that
 * scrolls it vertically. The image also supports pinch zoom, horizontal panning while zoomed, and
 * double tap to toggle zoom; a single tap or the back button leaves the screen. The scale and
 * offset state is written by two pointerInput handlers and drawn through animated values in
 * graphicsLayer. isZoomed turns off list scrolling, so one-finger drags reach the zoom handler and
 * do not scroll the list. While the screen is shown the system bars are black, and they go back to
 * the default style on dispose.
 */
package com.obvolia.gaokao.main.ai

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.obvolia.gaokao.R
import com.obvolia.gaokao.navigation.AppNavigationActions
import kotlinx.coroutines.coroutineScope
import kotlin.math.abs

/**
 * navActions is used only to leave this screen, from the single-tap path and from the back button.
 */
@Composable
fun ImageViewerScreen(
    navActions: AppNavigationActions
) {
    val context = LocalContext.current
    // The as? cast gives null for any other kind of context, and then both enableEdgeToEdge calls
    // do nothing.
    val activity = context as? ComponentActivity

    // 黑幕转化：进入沉浸式页面时，系统状态栏和导航栏背景变黑
    DisposableEffect(Unit) {
        // Keyed on Unit, so the effect runs once on entry and its onDispose runs once when the
        // screen leaves composition.
        activity?.enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(Color.Black.toArgb()),
            navigationBarStyle = SystemBarStyle.dark(Color.Black.toArgb())
        )
        onDispose {
            // Called with no arguments, so it uses the default system bar styles and undoes the
            // black styling set on entry.
            activity?.enableEdgeToEdge()
        }
    }

    // 1. 缩放状态：1f 代表原始宽度
    var scale by remember { mutableFloatStateOf(1f) }
    // 2. 只保留 X 轴偏移量，因为是纵向长图，Y轴交给 LazyColumn 处理
    var offset by remember { mutableStateOf(Offset.Zero) }

    // 判断当前是否处于“放大查看细节”的模式
    val isZoomed = scale > 1.0f

    // 3. 引入动画，平滑过渡缩放与偏移
    val animatedScale by animateFloatAsState(
        targetValue = scale,
        animationSpec = tween(200), label = "scale"
    )
    // Only the x part of offset is animated, because every write to offset sets y to 0.
    val animatedOffsetX by animateFloatAsState(
        targetValue = offset.x,
        animationSpec = tween(200), label = "offsetX"
    )

    // remember with no keys decodes the image once for the life of this composition and never
    // tries again. A thrown exception, or decodeResource returning null, leaves bitmap null.
    val bitmap = remember {
        try {
            val options = BitmapFactory.Options().apply {
                // The image keeps its own pixel size; ContentScale.FillWidth below then fits it to
                // the screen width.
                inScaled = false // 绝对不要根据屏幕密度缩放图片像素
                inPreferredConfig = Bitmap.Config.ARGB_8888
            }

            BitmapFactory.decodeResource(context.resources, R.drawable.ic_ai_report_sample, options)
        } catch (e: Exception) {
            null
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
    ) {
        // A null bitmap shows the spinner for good, since the decode above is never repeated.
        if (bitmap != null) {
            // 5. 核心容器：LazyColumn 天然拥有原生物理惯性
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize(),
                userScrollEnabled = !isZoomed
            ) {
                // 只放入单个计算好的 Item，内部完美适配 Lazy 布局约束
                item {
                    Image(
                        bitmap = bitmap.asImageBitmap(),
                        contentDescription = "报告样例",
                        modifier = Modifier
                            .fillMaxWidth()
                            // 应用缩放与拖拽偏移
                            .graphicsLayer {
                                // graphicsLayer scales around the layer's center by default, so
                                // zooming spreads the image toward both edges. The layout size
                                // does not change.
                                scaleX = animatedScale
                                scaleY = animatedScale
                                translationX = animatedOffsetX
                            }
                            // 手势 1：处理双指捏合缩放 (分发层：Initial)
                            .pointerInput(Unit) {
                                // This handler reads the Initial pass, so it can consume changes
                                // before Main-pass handlers, such as the tap handler below, see
                                // them.
                                coroutineScope {
                                    awaitEachGesture {
                                        val down = awaitFirstDown()
                                        var lastFocus = Offset.Zero
                                        val touchSlop = viewConfiguration.touchSlop
                                        var zoomPanRotoStarted = false // 标记是否突破临界值

                                        // 1. 【核心区分】使用 Initial Pass 防御第一根手指的单指移动
                                        var event = awaitPointerEvent(PointerEventPass.Initial)

                                        while (true) {
                                            // If another handler has already consumed any change,
                                            // this event is skipped and the loop ends at the check
                                            // below.
                                            val anyConsumed = event.changes.any { it.isConsumed }

                                            if (!anyConsumed) {
                                                val pointerCount = event.changes.size
                                                val zoom = event.calculateZoom()
                                                val pan = event.calculatePan()

                                                // 2. 严谨的突破临界值判断
                                                if (!zoomPanRotoStarted) {
                                                    // 如果是双指触发的，触摸点距离变化的危险，通常用缩放比例计算更直观
                                                    val zoomDistance = abs(1 - zoom) * size.width
                                                    // 如果是被判定为放大模式下的单指平移，用位移向量的模长判断
                                                    val panDistance = pan.getDistance()

                                                    // This is the touch-slop gate. For example, zoom
                                                    // 1.02 on a 1080 px wide image gives abs(1 - 1.02) *
                                                    // 1080 = 21.6 px, which is compared with touchSlop.
                                                    // The pan length in pixels is compared in the same
                                                    // way.
                                                    if (zoomDistance > touchSlop || panDistance > touchSlop) {
                                                        zoomPanRotoStarted = true
                                                    }
                                                }

                                                // 3. 突破临界值后，才消费事件并计算缩放/拖拽
                                                if (zoomPanRotoStarted) {
                                                    // A one-finger move at scale 1 is left unconsumed,
                                                    // so it can scroll the list. Pinches are always
                                                    // handled, and single-finger pans only once zoomed.
                                                    if (pointerCount > 1 || scale > 1f) {
                                                        // The product is clamped to the range 1 to 5. For
                                                        // example, 4 × 1.5 = 6 becomes 5, and 1 × 0.8
                                                        // becomes 1.
                                                        scale = (scale * zoom).coerceIn(1f, 5f)
                                                        if (scale > 1f) {
                                                            // The pan x is added to the current offset with no
                                                            // bound; y stays 0 because the list handles vertical
                                                            // movement.
                                                            offset = Offset(x = offset.x + pan.x, y = 0f)
                                                        } else {
                                                            offset = Offset.Zero
                                                        }
                                                        // Consuming the changes hides this event from the
                                                        // Main-pass tap handler. anyConsumed was read before
                                                        // this point, so the loop still goes on to the next
                                                        // event.
                                                        event.changes.forEach { it.consume() }
                                                    }
                                                }
                                            }

                                            // 4. 事件未被消费且仍有手指按下时，继续等待下一个 Initial Pass 事件
                                            if (!anyConsumed && event.changes.any { it.pressed }) {
                                                // The loop keeps reading while fingers are down, and
                                                // ends once none are pressed.
                                                event = awaitPointerEvent(PointerEventPass.Initial)
                                            } else {
                                                // 事件已被消费或手指已全部抬起，结束本次手势
                                                break
                                            }
                                        }

                                        // 5. 松手后的防越界复位
                                        if (scale < 1f) {
                                            scale = 1f
                                            offset = Offset.Zero
                                        }
                                    }
                                }
                            }
                            // 手势 2：处理双击和单击 (事件层：Main)
                            .pointerInput(Unit) {
                                // This handler runs in the Main pass, after the zoom handler has
                                // had the chance to consume.
                                awaitEachGesture {
                                    // 等待第一根手指按下
                                    val down = awaitFirstDown()

                                    // 读取 Main Pass 中的下一个事件
                                    val firstEventInPass = awaitPointerEvent(PointerEventPass.Main)
                                    // Any movement at all between the down and the next event
                                    // makes this false. For example, a shift of a single pixel
                                    // rules out the single-tap exit.
                                    val isTapDown = firstEventInPass.changes.all { it.position == down.position }

                                    // 在双击容忍窗口期内，撒网式等待第二次触摸
                                    val secondTap = withTimeoutOrNull(200) {
                                        // A new down within 200 ms counts as a second tap. On
                                        // timeout the result is null.
                                        awaitFirstDown()
                                    }

                                    // 判定与触发
                                    if (secondTap != null) {
                                        // 已放大时双击恢复原尺寸，否则放大到 2 倍
                                        if (scale > 1f) {
                                            // Double tap while zoomed resets to scale 1 with no
                                            // offset. Otherwise the scale is set to 2; offset is
                                            // already zero at scale 1 because every path back to
                                            // scale 1 resets it.
                                            scale = 1f
                                            offset = Offset.Zero
                                        } else {
                                            scale = 2f
                                        }
                                    } else if (isTapDown) {
                                        // This is reached only when no second down came within the
                                        // window and the first event had not moved.
                                        navActions.backToLastPage(context as ComponentActivity)
                                    }
                                }
                            },
                        // 关键：保持原始比例
                        contentScale = ContentScale.FillWidth,
                        filterQuality = FilterQuality.High
                    )
                }
            }
        }else{
            // The spinner fills the screen in place of the image whenever decoding gave no bitmap.
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(modifier = Modifier.padding(32.dp), color = Color.White)
            }
        }

        // 辅助 UI：返回按钮
        IconButton(
            onClick = {
                navActions.backToLastPage(context as ComponentActivity)
            },
            modifier = Modifier
                .statusBarsPadding()
                .padding(16.dp)
                .align(Alignment.TopStart)
        ) {
            // The button is declared last in the Box, so it draws above the image.
            // statusBarsPadding keeps it clear of the status bar, which the content can reach
            // under in edge-to-edge mode.
            Icon(Icons.Default.ArrowBack, "返回", tint = Color.White)
        }
    }
}
