/*
 * Calls the filter click callback with the stored special filter on each detected tap, so tapping
 * the element always reports that one filter.
 */
package com.obvolia.gaokao.feature.aspiration.widget

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import com.obvolia.gaokao.model.Filter
import com.obvolia.gaokao.model.SpecialFilter

internal class SpecialFilterTapHandler(
    private val onFilterClick: (Filter) -> Unit,
    private val special: SpecialFilter
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures {
            // The tap position is ignored.
            onFilterClick(special)
        }
    }
}
