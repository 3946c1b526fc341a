/*
 * Pointer-input handler that, on each tap, calls the email send callback and then the dismiss
 * callback.
 */
package com.obvolia.gaokao.feature.aspiration.my.widget

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

// 点击后发送邮件并关闭弹窗
internal class EmailSendDismissTapHandler(
    private val onEmailSend: () -> Unit,
    private val onDismiss: () -> Unit
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // Send runs before dismiss in the same tap lambda; if send throws, dismiss is not reached.
        detectTapGestures { onEmailSend(); onDismiss() }
    }
}
