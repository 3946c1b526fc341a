/*
 * Runs an endless auto-scroll of a staggered grid: scroll repeats long linear scroll animations
 * until the given scope stops being active, pausing after each interruption.
 */
package com.obvolia.gaokao.main.ai

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * 无限循环自动滚动状态机。
 *
 * 持续自动滚动；滚动动画被打断后暂停 1.5 秒再继续。
 *
 * @param state LazyStaggeredGrid 滚动状态
 */
class AiQuestionListAutoScroll(
    private val state: LazyStaggeredGridState
) {
    suspend fun scroll(scope: CoroutineScope) {
        // Moving 5000 px over 100000 ms gives a steady 0.05 px per ms, about 50 px per second.
        val largeDelta = 5000f
        val duration = 100000 // ms

        while (scope.isActive) {
            try {
                state.animateScrollBy(
                    largeDelta, tween(durationMillis = duration, easing = LinearEasing)
                )
            } catch (e: CancellationException) {
                // 协程本身已取消则向上抛出；仅动画被打断时暂停后继续
                if (!scope.isActive)
                    throw e
                // After an interruption the loop waits 1.5 s, then starts a fresh 5000 px scroll
                // from the current position.
                delay(1500L)
            }
        }
    }
}
