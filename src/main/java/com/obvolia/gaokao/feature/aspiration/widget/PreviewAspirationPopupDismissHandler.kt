/*
 * Pointer handler that calls onDismiss on every tap detected in the area it is attached to.
 */
package com.obvolia.gaokao.feature.aspiration.widget

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class PreviewAspirationPopupDismissHandler(
    private val onDismiss: () -> Unit
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() = detectTapGestures(onTap = { onDismiss() })
}
