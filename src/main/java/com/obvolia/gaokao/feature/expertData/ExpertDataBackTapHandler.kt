/*
 * Turns any tap in the region this handler is attached to into a call to backToLastPage, using
 * Compose's tap gesture detector.
 */
package com.obvolia.gaokao.feature.expertData

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal class ExpertDataBackTapHandler(private val backToLastPage: () -> Unit) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(onTap = { backToLastPage() })
    }

}
