/*
 * Adds a special to the aspiration or removes it on tap. Each tap reads the shared isInAspiration
 * state to pick which callback to call.
 */
package com.obvolia.gaokao.feature.aspiration.widget

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import com.mj.data.college.model.SpecialCloud

private class SpecialItemTapHandler(
    private val onDeleteFromAspiration: (SpecialCloud) -> Unit,
    private val specialCloud: SpecialCloud,
    private val onAddToAspiration: (SpecialCloud) -> Unit,
    private val isInAspiration: MutableState<Boolean>,
) {
    suspend operator fun invoke(scope: PointerInputScope) {
        scope.detectTapGestures(
            onTap = { handleTap() }
        )
    }

    /**
     * The state is read at tap time, so a change made elsewhere selects the right callback. This
     * class never flips the flag itself.
     */
    private fun handleTap() {
        if (isInAspiration.value) {
            onDeleteFromAspiration(specialCloud)
        } else {
            onAddToAspiration(specialCloud)
        }
    }
}
