/*
 * Flips a shared Boolean MutableState on each detected tap, for use as a pointer-input handler.
 */
package com.obvolia.gaokao.feature.school.detail.fullInstitute

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

private class ExpandToggleTapHandler(
    private val isExpanded: MutableState<Boolean>
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        // Tap position is ignored; each tap inverts the state's current value.
        detectTapGestures(
            onTap = { offset -> isExpanded.value = !isExpanded.value }
        )
    }

}
