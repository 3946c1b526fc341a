/*
 * Ignores the tap offset and passes its stored filter to the callback, so every tap clears the
 * filter it was built with.
 */
package com.obvolia.gaokao.feature.aspiration.widget

import androidx.compose.ui.geometry.Offset

import com.obvolia.gaokao.model.Filter

internal class SchoolFilterClearTap(
    private val onSingleClearClick: (Filter) -> Unit,
    private val filter: Filter,
) : Function1<Offset, Unit> {
    override fun invoke(offset: Offset) = onSingleClearClick(filter)
}
