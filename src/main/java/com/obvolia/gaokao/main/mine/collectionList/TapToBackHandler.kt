/*
 * Pointer input handler that calls the back callback on each tap, for use with a pointer-input
 * modifier. Other gestures trigger nothing.
 */
package com.obvolia.gaokao.main.mine.collectionList

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal class TapToBackHandler(private val backToLastPage: () -> Unit) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(onTap = { backToLastPage() })
    }
}
