/*
 * Pointer input handler that listens for taps and, through HotMajorFilterPageTapLambda, reports
 * majorFilter to onFilterClick on each one, whatever the tap position.
 */
package com.obvolia.gaokao.feature.aspiration.widget

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import com.obvolia.gaokao.model.Filter
import com.obvolia.gaokao.model.MajorFilter

internal class HotMajorFilterPageTapHandler(
    private val onFilterClick: (Filter) -> Unit,
    private val majorFilter: MajorFilter
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // detectTapGestures keeps handling taps until the pointer input scope is cancelled.
        detectTapGestures(
            onTap = HotMajorFilterPageTapLambda(onFilterClick, majorFilter)
        )
    }
}
