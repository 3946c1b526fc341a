/*
 * Renders one followed school row at a given index, highlighted when it matches the selected
 * school in the UI state.
 */
package com.obvolia.gaokao.main.home.subpage

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.mj.data.college.model.result.SchoolCollectItem

class SchoolItemContent(
    private val items: List<Any>,
    private val uiState: FollowedSchoolUiState,
    private val onSchoolClick : (SchoolCollectItem) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
       // Every entry rendered here must be a SchoolCollectItem, or this cast throws.
       val item = items[index] as SchoolCollectItem
        // Matched by id, so an equal id in another instance still counts as selected.
        val selected = uiState.selectedSchool?.id == item.id
        SchoolItem(
            item,
            selected,
            { onSchoolClick(item) }
        )
    }

}
