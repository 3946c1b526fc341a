/*
 * Renders one school row in the edit list. The row's delete and specialty-change actions read and
 * write the shared localAspirationList, so their edits recompose the list. A remembered long-press
 * drag handle is passed to SchoolItemForEdit.
 */
package com.obvolia.gaokao.feature.aspiration.detail.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import com.mj.data.college.model.result.SchoolInAspiration
import org.burnoutcrew.reorderable.ReorderableLazyListState

@Composable
fun BoxScope.SchoolEditItem(
    isDragging: Boolean,
    index: Int,
    school: SchoolInAspiration,
    localAspirationList: SnapshotStateList<SchoolInAspiration>,
    schoolReorderableState: ReorderableLazyListState
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Keyed on school, so a row showing a different school gets a new action. The list
        // reference is captured when the action is created.
        val onRemove = remember(school) {
            RemoveSchoolAction(localAspirationList, school)
        }
        val onUpdate = remember(school) {
            UpdateSpecialListAction(school, localAspirationList)
        }
        // Rebuilt only when isDragging or the reorder state changes, so the handle's scale tracks
        // the drag.
        val dragHandle: @Composable () -> Unit = remember(isDragging, schoolReorderableState) {
            {
                DragHandle(
                    isDragging = isDragging,
                    schoolReorderableState = schoolReorderableState
                )
            }
        }

        // The position is passed one-based, so index 0 becomes 1.
        SchoolItemForEdit(
            index + 1,
            school,
            isDragging = isDragging,
            onDelete = onRemove,
            onSpecialListChange = onUpdate,
            dragHandle = dragHandle,
        )

    }
}
