/*
 * Tap callback that ignores the tap position and calls onSingleClearClick with the filter fixed at
 * construction.
 */
package com.obvolia.gaokao.feature.aspiration.widget

import androidx.compose.ui.geometry.Offset

import com.obvolia.gaokao.model.Filter

internal class SingleFilterClearTap(
    private val onSingleClearClick: (Filter) -> Unit,
    private val filter: Filter
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        onSingleClearClick(filter)
    }
}
