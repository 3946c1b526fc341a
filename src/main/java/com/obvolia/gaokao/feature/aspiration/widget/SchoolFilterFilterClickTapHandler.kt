/*
 * Pointer handler bound to one Filter; each detected tap passes that same Filter to onFilterClick,
 * so the callback learns which filter was tapped without extra state.
 */
package com.obvolia.gaokao.feature.aspiration.widget

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

import com.obvolia.gaokao.model.Filter

class SchoolFilterFilterClickTapHandler(
    private val onFilterClick: (Filter) -> Unit,
    private val filter: Filter,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() = detectTapGestures(
        onTap = { onFilterClick(filter) },
    )
}
