/*
 * Turns taps on the element this handler is attached to into a callback that carries the filter it
 * was built with.
 */
package com.obvolia.gaokao.feature.aspiration

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

import com.obvolia.gaokao.model.Filter

internal class ChosenFiltersWrapperTapHandler(
    private val onFilterClick: (Filter) -> Unit,
    private val filter: Filter,
) : PointerInputEventHandler {
    /**
     * detectTapGestures runs while pointer input is active and invokes onTap once per tap.
     */
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onTap = {
                onFilterClick.invoke(filter)
            },
        )
    }
}
