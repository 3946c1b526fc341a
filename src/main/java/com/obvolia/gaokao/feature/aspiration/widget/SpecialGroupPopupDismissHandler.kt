/*
 * Turns any tap in a pointer input scope into a call to the dismiss callback.
 */
package com.obvolia.gaokao.feature.aspiration.widget

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

private class SpecialGroupPopupDismissHandler(
    private val onDismiss: () -> Unit,
) {
    /**
     * Suspends while detectTapGestures keeps listening, until its coroutine is cancelled.
     */
    suspend operator fun invoke(scope: PointerInputScope) {
        scope.detectTapGestures { onDismiss() }
    }
}
