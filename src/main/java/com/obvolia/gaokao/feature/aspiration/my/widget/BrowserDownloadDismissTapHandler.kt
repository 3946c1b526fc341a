/*
 * Pointer-input handler that, on each detected tap, calls the browser download callback and then
 * the dismiss callback.
 */
package com.obvolia.gaokao.feature.aspiration.my.widget

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

// 点击后通过浏览器下载并关闭弹窗
internal class BrowserDownloadDismissTapHandler(
    private val onBrowserDownload: () -> Unit,
    private val onDismiss: () -> Unit
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // Download is requested first; if that callback throws, dismiss is not reached.
        detectTapGestures { onBrowserDownload(); onDismiss() }
    }
}
