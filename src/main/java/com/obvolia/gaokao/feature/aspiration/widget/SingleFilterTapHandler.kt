/*
 * Pointer-input block for a filter's delete icon: detectTapGestures runs while the modifier is
 * attached and passes each completed tap to SingleFilterClearTap, which reports the captured
 * filter.
 */
package com.obvolia.gaokao.feature.aspiration.widget

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

import com.obvolia.gaokao.model.Filter

internal class SingleFilterTapHandler(
    private val onSingleClearClick: (Filter) -> Unit,
    private val filter: Filter
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() = detectTapGestures(
        onTap = SingleFilterClearTap(onSingleClearClick, filter)
    )
}
