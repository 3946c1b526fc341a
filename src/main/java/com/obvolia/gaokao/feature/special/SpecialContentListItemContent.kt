/*
 * Renders one row of a lazy list: the item at the given index becomes an expandable category with
 * 14 dp horizontal padding, while the full special list, batch index, expansion map and callbacks
 * are passed through unchanged.
 */
package com.obvolia.gaokao.feature.special

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.mj.data.college.model.SpecialItemCloud

class SpecialContentListItemContent(
    private val items: List<SpecialItemCloud>,
    private val specialList: List<SpecialItemCloud>,
    private val onSpecialClick: (String) -> Unit,
    private val currentBatchIndex: Int,
    private val expandedStates: Map<String, Boolean>,
    private val onToggleExpand: (String) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items; an index past its end throws IndexOutOfBoundsException.
        val groupedItem = items[index]
        ExpandableSpecialCategory(
            groupedItem,
            specialList,
            Modifier.padding(horizontal = 14.dp),
            onSpecialClick,
            currentBatchIndex,
            expandedStates,
            onToggleExpand,
        )
    }
}
