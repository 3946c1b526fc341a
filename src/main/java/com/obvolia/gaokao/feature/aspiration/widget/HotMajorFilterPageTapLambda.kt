/*
 * Tap callback that ignores the tap offset and passes the captured majorFilter to onFilterClick
 * each time it is called.
 */
package com.obvolia.gaokao.feature.aspiration.widget

import androidx.compose.ui.geometry.Offset
import com.obvolia.gaokao.model.Filter
import com.obvolia.gaokao.model.MajorFilter

internal class HotMajorFilterPageTapLambda(
    private val onFilterClick: (Filter) -> Unit,
    private val majorFilter: MajorFilter
) : Function1<Offset, Unit> {
    override fun invoke(offset: Offset) {
        onFilterClick(majorFilter)
    }
}
