/*
 * Pointer input handler that calls onDismiss on every tap it detects, wherever it lands. Only
 * onTap is set, so double taps and long presses get no separate handling.
 */
package com.obvolia.gaokao.feature.aspiration.widget

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal class MajorFilterPopupDismissHandler(
    private val onDismiss: () -> Unit
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onTap = { onDismiss() }
        )
    }
}
