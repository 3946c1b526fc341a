/*
 * Draws the "全部" filter choice, which shows as selected when no option is chosen; clicking it
 * clears the selection by passing null.
 */
package com.obvolia.gaokao.main.job.enterprise.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class FilterAllOptionItemContent(
    private val selectedOption: String?,
    private val onSelect: (String?) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val isSelected = selectedOption == null
        FilterOptionItem(
            text = "全部",
            isSelected = isSelected,
            onClick = { onSelect(null) }
        )
    }
}
