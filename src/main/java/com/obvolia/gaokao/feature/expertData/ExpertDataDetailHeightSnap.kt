package com.obvolia.gaokao.feature.expertData

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

// Snaps the sheet height to the value computed while dragging.
internal class ExpertDataDetailHeightSnap(
    private val animatedHeight: Animatable<Float, AnimationVector1D>,
    private val newHeight: Float
) {
    /**
     * snapTo stops any running animation and jumps to newHeight without animating.
     */
    suspend fun invokeSuspend() {
        animatedHeight.snapTo(newHeight)
    }
}
