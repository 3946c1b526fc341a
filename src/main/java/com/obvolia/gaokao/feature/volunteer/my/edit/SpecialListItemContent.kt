package com.obvolia.gaokao.feature.volunteer.my.edit

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.mj.data.college.model.result.SchoolSpecialItem
import org.burnoutcrew.reorderable.ReorderableLazyListState

/**
 * Renders one draggable special row inside the school edit panel.
 */
internal fun SpecialListItemContent(
    items: List<SchoolSpecialItem>,
    specialReorderableState: ReorderableLazyListState,
    onDeleteSpecial: (Int) -> Unit
): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
    val item = items[index]
    SafeReorderableItem(
        state = specialReorderableState,
        key = item.id?.takeIf(String::isNotEmpty)
            ?: item.spId?.takeIf(String::isNotEmpty)
            ?: item
    ) { isDragging ->
        DraggableSpecialEditItem(
            index = index,
            item = item,
            isDragging = isDragging,
            reorderableState = specialReorderableState,
            onDelete = { onDeleteSpecial(index) }
        )
    }
}
