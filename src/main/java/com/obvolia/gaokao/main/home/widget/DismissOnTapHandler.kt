/*
 * Runs a pointer input handler that waits for taps on the element it is attached to and calls
 * onDismiss once for every tap it detects.
 */
package com.obvolia.gaokao.main.home.widget

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * 点击时关闭弹窗的指针输入处理器
 */

internal class DismissOnTapHandler(
    private val onDismiss: () -> Unit,
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        detectTapGestures { onDismiss() }
    }
}
