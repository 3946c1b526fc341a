/*
 * Packs the end of a drag into a suspend function value that takes a scope and a velocity, so it
 * can be passed wherever that callback shape is expected; each call runs onDragStopped with the
 * captured height, drag and nested-scroll state, screen height, target heights and the given
 * velocity.
 */
package com.obvolia.gaokao.feature.expertData

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 拖动停止的协程启动器
 */
internal class DragStopLauncher(
    private val coroutineScope: CoroutineScope,
    private val animatedHeight: Animatable<Float, AnimationVector1D>,
    private val isDragging: MutableState<Boolean>,
    private val isNestedScrolling: MutableState<Boolean>,
    private val screenHeightPx: Float,
    private val targetHeights: List<Float>,
    private val currentHeight: MutableState<Float>
) : suspend (CoroutineScope, Float) -> Unit {
    override suspend operator fun invoke(
        scope: CoroutineScope,
        velocity: Float
    ) {
        // The scope argument is not used: the work is launched in the captured coroutineScope, so
        // invoke returns without waiting for onDragStopped to finish.
        coroutineScope.launch {
            onDragStopped(
                animatedHeight,
                isDragging,
                isNestedScrolling,
                screenHeightPx,
                targetHeights,
                currentHeight,
                velocity
            )
        }
    }
}
