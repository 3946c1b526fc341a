/*
 * Passes SafeReorderableItem's drag flag on to SchoolEditItem, together with the row's position,
 * the shared editable list and the reorder state, so the row can restyle itself while it is being
 * dragged.
 */
package com.obvolia.gaokao.feature.aspiration.detail.widget

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.mj.data.college.model.result.SchoolInAspiration
import org.burnoutcrew.reorderable.ReorderableLazyListState

/**
 * One school row of the edit popup: a reorderable item keyed like the list's own key
 * (schoolId_specialNum, "0" for a missing part), drawn by SchoolEditItem.
 */
@Composable
fun LazyItemScope.EditAspirationPopupItem(
    index: Int,
    school: SchoolInAspiration,
    localAspirationList: SnapshotStateList<SchoolInAspiration>,
    schoolReorderableState: ReorderableLazyListState,
) {
    // Example: schoolId 1001 with a null specialNum gives key 1001_0.
    SafeReorderableItem(
        schoolReorderableState,
        key = "${school.schoolId ?: "0"}_${school.specialNum ?: "0"}",
    ) { isDragging ->
        SchoolEditItem(
            isDragging = isDragging,
            index = index,
            school = school,
            localAspirationList = localAspirationList,
            schoolReorderableState = schoolReorderableState
        )
    }
}
