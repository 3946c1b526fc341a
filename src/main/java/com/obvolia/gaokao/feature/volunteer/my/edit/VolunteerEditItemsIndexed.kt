package com.obvolia.gaokao.feature.volunteer.my.edit

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.mj.data.college.model.result.MatchSchoolItem
import org.burnoutcrew.reorderable.ReorderableLazyListState

/**
 * Item content for the reorderable school list. Schools whose id appears more than once
 * get the index appended to their key so that every key stays unique.
 */
class VolunteerEditItemsIndexed(
    private val items: List<MatchSchoolItem>,
    private val schoolReorderableState: ReorderableLazyListState,
    private val duplicateSchoolIds: Set<String>,
    private val onDeleteSchool: (Int) -> Unit,
    private val onDeleteSpecial: (Int, Int) -> Unit,
    private val onSpecialMove: (Int, Int, Int) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
        val item = items[i]

        val id = item.getVolunteerSchoolID()

        // A school id listed in duplicateSchoolIds gets its position appended (id "12" at index 3
        // becomes "12-3"). Every other school keys on its bare id, so its key stays the same when
        // it moves.
        val key = if (id in duplicateSchoolIds) {
            "$id-$i"
        } else {
            id
        }

        // The key tells the reorder state which row is dragged, so it must be unique across the
        // list.
        scope.SafeReorderableItem(
            state = schoolReorderableState,
            key = key,
            content = SchoolListItemContent(
                index = i,
                school = item,
                schoolReorderableState = schoolReorderableState,
                onDeleteSchool = onDeleteSchool,
                onDeleteSpecial = onDeleteSpecial,
                onSpecialMove = onSpecialMove
            )
        )
    }
}
