/*
 * Handles double taps on a pointer input. Each double tap sets the shared isAnimating flag to
 * true, toggles targetScale between 1 and 2, and reports the new level through onScaleChanged. The
 * current scale is only read here, never written.
 */
package com.obvolia.gaokao.feature.school.detail.fullLife

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * 对[CoilZoomableImage]进行事件注入
 * 双击使用
 */
internal class CoilZoomableImageModifier(
    private val onScaleChanged: (Float) -> Unit,
    private var isAnimating: MutableState<Boolean>,
    private var scale: MutableState<Float>,
    private var targetScale: MutableState<Float>,
    private var offset: MutableState<Offset>,
): PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onDoubleTap = this@CoilZoomableImageModifier::onDoubleTap
        )
    }

    private fun onDoubleTap(tapOffset: Offset) {
        isAnimating.value = true
        val currentScale = scale.value

        // Any scale above 1, for example 1.5, counts as zoomed in: it resets to 1 and clears the
        // pan offset. A scale of 1 or below zooms to 2 and leaves the offset unchanged.
        if (currentScale > 1f) {
            targetScale.value = 1f
            offset.value = Offset.Zero
            onScaleChanged(1f)
        } else {
            targetScale.value = 2f
            onScaleChanged(2f)
        }
    }
}
