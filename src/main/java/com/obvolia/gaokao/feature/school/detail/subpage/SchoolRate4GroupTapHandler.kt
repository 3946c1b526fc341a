/*
 * Listens for taps with detectTapGestures while the pointer input is attached. On each tap it runs
 * SchoolRate4GroupTapAction, which selects this handler's index.
 */
package com.obvolia.gaokao.feature.school.detail.subpage

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal class SchoolRate4GroupTapHandler(
    private val index: Int,
    private val selectedGroupIndex: MutableState<Int>,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onTap = SchoolRate4GroupTapAction(index, selectedGroupIndex)
        )
    }
}
