package com.obvolia.gaokao.feature.volunteer.my.edit

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.mj.data.college.model.result.MatchSchoolItem
import org.burnoutcrew.reorderable.ReorderableLazyListState

/**
 * Renders one draggable school row and forwards its local edit callbacks.
 */
internal fun SchoolListItemContent(
    index: Int,
    school: MatchSchoolItem,
    schoolReorderableState: ReorderableLazyListState,
    onDeleteSchool: (Int) -> Unit,
    onDeleteSpecial: (schoolIndex: Int, specialIndex: Int) -> Unit,
    onSpecialMove: (schoolIndex: Int, from: Int, to: Int) -> Unit
): @Composable BoxScope.(Boolean) -> Unit = { isDragging ->
    DraggableSchoolEditItem(
        index = index,
        item = school,
        isDragging = isDragging,
        state = schoolReorderableState,
        onHeaderClick = { onDeleteSchool(index) },
        onSpecialClick = { specialIndex -> onDeleteSpecial(index, specialIndex) },
        onSpecialMove = { from, to -> onSpecialMove(index, from, to) }
    )
}
