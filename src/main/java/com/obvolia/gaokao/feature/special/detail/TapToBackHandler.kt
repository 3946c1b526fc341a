/*
 * Calls the back callback on each tap inside the element it is attached to.
 */
package com.obvolia.gaokao.feature.special.detail

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal class TapToBackHandler(private val backToLastPage: () -> Unit) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // detectTapGestures keeps listening until the pointer input is cancelled, so every tap
        // triggers backToLastPage.
        detectTapGestures(
            onTap = { _ ->
                backToLastPage()
            },
        )
    }
}
