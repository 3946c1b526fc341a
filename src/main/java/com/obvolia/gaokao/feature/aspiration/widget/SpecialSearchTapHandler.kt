/*
 * On each tap, finds the special filter whose id matches the search result and passes it to the
 * click callback.
 */
package com.obvolia.gaokao.feature.aspiration.widget

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import com.mj.data.college.model.result.SpecialSearchResult
import com.obvolia.gaokao.model.Filter
import com.obvolia.gaokao.model.SpecialFilter

internal class SpecialSearchTapHandler(
    private val allSpecialFilterList: List<SpecialFilter>,
    private val specialSearchResult: SpecialSearchResult,
    private val onFilterClick: (Filter) -> Unit
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // The lookup runs again on every tap.
        detectTapGestures {
            allSpecialFilterList.filterIsInstance<SpecialFilter>()
                .firstOrNull { it.id == specialSearchResult.id }?.let {
                    onFilterClick(it)
                }
        }
    }
}
