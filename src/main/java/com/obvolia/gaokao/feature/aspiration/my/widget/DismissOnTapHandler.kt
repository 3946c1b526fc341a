/*
 * Pointer-input handler that calls the dismiss callback on each tap.
 */
package com.obvolia.gaokao.feature.aspiration.my.widget

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

// 点击关闭弹窗
internal class DismissOnTapHandler(private val onDismiss: () -> Unit) :
    PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // detectTapGestures keeps listening for taps until the pointer input is cancelled, so this
        // one call handles every tap.
        detectTapGestures { onDismiss() }
    }
}
