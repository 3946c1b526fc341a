/*
 * Keeps an observable local copy of the caller's list so that a drag reorders the rows at once. It
 * rebuilds that copy whenever the caller passes a list that differs from it. Each move is applied
 * to the local copy first and then reported through onItemMove with the same indices.
 */
package com.obvolia.gaokao.feature.volunteer.my.edit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.mj.data.college.model.result.SchoolSpecialItem
import org.burnoutcrew.reorderable.ItemPosition
import org.burnoutcrew.reorderable.reorderable
import org.burnoutcrew.reorderable.rememberReorderableLazyListState

// Lists a school's special programmes and lets the user drag them into a new order.
@Composable
internal fun SpecialListInSchool(
    list: List<SchoolSpecialItem>,
    onRemoveClick: (index: Int) -> Unit,
    onItemMove: (Int, Int) -> Unit
) {
    // The list is seeded only once, on first composition, and later lists reach it only through
    // the effect below.
    val localSpecialList = remember { mutableStateListOf<SchoolSpecialItem>().apply { addAll(list) } }
    LaunchedEffect(list) {
        // The copy is rebuilt only on a size or content difference, so a caller that sends back
        // the moved order leaves it untouched.
        if (list.size != localSpecialList.size || list != localSpecialList) {
            localSpecialList.clear()
            localSpecialList.addAll(list)
        }
    }

    val reorderState = rememberReorderableLazyListState(
        onMove = remember(onItemMove) { { from: ItemPosition, to: ItemPosition ->
            val movedItem = localSpecialList.removeAt(from.index)
            // The item is removed, then inserted at to.index: moving index 0 to 2 in [A,B,C] gives
            // [B,C,A].
            localSpecialList.add(to.index, movedItem)
            // A caller that applies this same move ends with a list equal to the local one, so the
            // effect does nothing.
            onItemMove(from.index, to.index)
        } }
    )
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = 300.dp)
            .padding(start = 24.dp)
            .reorderable(reorderState),
        state = reorderState.listState,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Keys must stay the same across moves so the drag keeps following the same row; the last
        // fallback depends on how the item defines equality.
        itemsIndexed(
            localSpecialList,
            // Prefer a non-empty id, then a non-empty spId, else the item itself
            key = { _, item -> item.id?.takeIf { it.isNotEmpty() } ?: item.spId?.takeIf { it.isNotEmpty() } ?: item }
        ) { index, item ->
            SpecialListItemContent(localSpecialList, reorderState, onRemoveClick)(this, index)
        }
    }
}
