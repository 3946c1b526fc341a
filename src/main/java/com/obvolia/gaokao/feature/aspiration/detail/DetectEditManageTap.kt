/*
 * Pointer input handler whose suspend body runs detectTapGestures, which keeps waiting for
 * gestures and calls onEditManageClick on each completed tap.
 */
package com.obvolia.gaokao.feature.aspiration.detail

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

private class DetectEditManageTap(
    private val onEditManageClick: () -> Unit,
) : PointerInputEventHandler {
    override suspend operator fun PointerInputScope.invoke(): Unit {
        detectTapGestures(
            onTap = {
                onEditManageClick()
            },
        )
    }
}
