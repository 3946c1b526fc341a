/*
 * Turns pinch and pan gestures into a bounded scale and offset for content whose height comes from
 * an animated value. detectTransformGestures hands each gesture step to handleTransform, which
 * writes straight into the shared offsetX, offsetY and scale states. Scale is clamped to the range
 * in min and max, and each offset is clamped to a bound built from the screen width or current
 * animated height, the scale and a coefficient state. Any pan or zoom step also sets
 * userRequestedHeight to 1.
 */
package com.obvolia.gaokao.feature.expertData

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.math.abs

/**
 * 高度变换手势处理器，处理缩放和平移
 */
internal class HeightTransformHandler(
    private val screenWidthPx: Float,
    private val animatedHeight: Animatable<Float, AnimationVector1D>,
    private val offsetX: MutableState<Float>,
    private val offsetY: MutableState<Float>,
    private val scale: MutableState<Float>,
    private val horizontalBoundCoefficient: State<Float>,
    private val verticalBoundCoefficient: State<Float>,
    private val userRequestedHeight: MutableState<Int>,
    private val min: MutableFloatState,
    private val max: MutableFloatState
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTransformGestures(
            panZoomLock = false,
            onGesture = { centroid, panChange, zoomChange, rotationChange ->
                handleTransform(
                    screenWidthPx,
                    animatedHeight,
                    offsetX,
                    offsetY,
                    scale,
                    horizontalBoundCoefficient,
                    verticalBoundCoefficient,
                    userRequestedHeight,
                    min,
                    max,
                    centroid,
                    panChange,
                    zoomChange,
                    rotationChange
                )
            }
        )
    }

    private fun handleTransform(
        screenWidthPx: Float,
        animatedHeight: Animatable<Float, AnimationVector1D>,
        offsetX: MutableState<Float>,
        offsetY: MutableState<Float>,
        scale: MutableState<Float>,
        horizontalBoundCoefficient: State<Float>,
        verticalBoundCoefficient: State<Float>,
        userRequestedHeight: MutableState<Int>,
        min: MutableFloatState,
        max: MutableFloatState,
        centroid: Offset,
        panChange: Offset,
        zoomChange: Float,
        rotationChange: Float
    ) {
        // For a pan step, the bound shrinks as scale grows: with a width of 1080 px, scale 2 and
        // coefficient 0.5, horizontalBound is 270, so offsetX stays within -270 to 270.
        if (panChange != Offset.Zero) {
            val newOffsetX = offsetX.value + panChange.x
            val newOffsetY = offsetY.value + panChange.y

            val horizontalBound = screenWidthPx / scale.value * horizontalBoundCoefficient.value
            val verticalBound = animatedHeight.value / scale.value * verticalBoundCoefficient.value
            offsetX.value = newOffsetX.coerceIn(-horizontalBound, horizontalBound)
            offsetY.value = newOffsetY.coerceIn(-verticalBound, verticalBound)

            if (userRequestedHeight.value != 1) {
                userRequestedHeight.value = 1
            }
        }

        // Zoom is applied only when the factor differs from 1 by more than 0.01, so a factor of
        // 1.005 leaves both scale and offsets unchanged.
        if (abs(zoomChange - 1f) > 0.01f) {
            val oldScale = scale.value
            // newScale equals what scale holds after the two writes below, so scaleChange is the
            // clamped change: from 1 with max 3 and zoomChange 4, scale ends at 3 and scaleChange
            // is 3.
            val newScale = (scale.value * zoomChange)
                .coerceIn(min.floatValue, max.floatValue)
            scale.value = scale.value * zoomChange
            scale.value = scale.value.coerceIn(min.floatValue, max.floatValue)

            // 缩放时以手势中心为基准调整偏移
            val scaleChange = newScale / oldScale
            // Keeps the content point under the centroid in place: centroid.x 100, offsetX 0,
            // oldScale 1 and newScale 2 give (100 - 200) / 2 = -50.
            val adjustedOffsetX = ((centroid.x - ((centroid.x - offsetX.value * oldScale) * scaleChange)) / newScale)
            val adjustedOffsetY = ((centroid.y - ((centroid.y - offsetY.value * oldScale) * scaleChange)) / newScale)
            offsetX.value = adjustedOffsetX
            offsetY.value = adjustedOffsetY

            // Bounds are recomputed with the new scale because a larger scale narrows them, and
            // the adjusted offsets may now lie outside.
            val horizontalBound = screenWidthPx / scale.value * horizontalBoundCoefficient.value
            val verticalBound = animatedHeight.value / scale.value * verticalBoundCoefficient.value
            offsetX.value = offsetX.value.coerceIn(-horizontalBound, horizontalBound)
            offsetY.value = offsetY.value.coerceIn(-verticalBound, verticalBound)

            if (userRequestedHeight.value != 1) {
                userRequestedHeight.value = 1
            }
        }
    }
}
