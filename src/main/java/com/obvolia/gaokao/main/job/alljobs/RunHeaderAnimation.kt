/*
 * Once its guards pass, it sets the shared flag, waits 500 ms, snaps the background to a fixed
 * colour for 2 s, then snaps it to transparent.
 */
package com.obvolia.gaokao.main.job.alljobs

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.delay

// Briefly highlights the matched category once, then clears the highlight.
private suspend fun runHeaderAnimation(
    isMatched: Boolean,
    initialCategory: String?,
    backgroundColor: Animatable<Color, AnimationVector4D>,
    hasAnimated: MutableState<Boolean>,
) {
    if (!isMatched) {
        return
    }

    val category = initialCategory
    if (category.isNullOrBlank() || hasAnimated.value) {
        return
    }

    // The flag is set before the delays, so a call that arrives while the highlight is still
    // running sees it and returns early.
    hasAnimated.value = true
    delay(500L)
    backgroundColor.snapTo(Color(0xFFEFF6FF))
    delay(2_000L)
    backgroundColor.snapTo(Color.Transparent)
}
