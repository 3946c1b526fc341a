/*
 * Draws one named filter option taken from items by index; clicking it passes that option text to
 * onSelect.
 */
package com.obvolia.gaokao.main.job.enterprise.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class FilterOptionItemContent(
    private val items: List<String>,
    private val selectedOption: String?,
    private val onSelect: (String?) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val option = items[index]
        // Selection is matched by string equality, so repeated option texts are all highlighted
        // together.
        val isSelected = selectedOption == option
        FilterOptionItem(
            text = option,
            isSelected = isSelected,
            onClick = { onSelect(option) }
        )
    }
}
