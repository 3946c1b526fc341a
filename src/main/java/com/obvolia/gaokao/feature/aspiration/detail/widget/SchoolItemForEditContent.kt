/*
 * Draws one row of an editable, drag-reorderable list. Invoking it with an item scope and index
 * wraps that item in a keyed reorderable slot, then hands rendering, deletion and list changes to
 * SpecialItemRow using the same reorder state and snapshot list.
 */
package com.obvolia.gaokao.feature.aspiration.detail.widget

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.mj.data.college.model.result.SpecialInAspiration

import org.burnoutcrew.reorderable.ReorderableLazyListState

class SchoolItemForEditContent(
  private val items: List<SpecialInAspiration>,
  private val specialReorderableState: ReorderableLazyListState,
  private val onDelete: () -> Unit,
  private val onSpecialListChange: (List<SpecialInAspiration>) -> Unit,
  private val localSpecialList: SnapshotStateList<SpecialInAspiration>,
) {
  @Composable
  operator fun invoke(scope: LazyItemScope, index: Int) {
    // The index must lie within items, or the lookup throws IndexOutOfBoundsException.
    val specialIt = items[index]
    // The key falls back from id to specialName to "0". For example, id 42 gives "42", and a null
    // id with name "Math" gives "Math".
    scope.SafeReorderableItem(
      state = specialReorderableState,
      key = specialIt.id?.toString() ?: specialIt.specialName ?: "0",
    ) {
      // The row is drawn inside the reorderable item's scope, and the lambda's argument is passed
      // through unchanged.
      SpecialItemRow(
        specialIndex = index,
        special = specialIt,
        onDelete = onDelete,
        onSpecialListChange = onSpecialListChange,
        specialReorderableState = specialReorderableState,
        localSpecialList = localSpecialList,
      ).invoke(this, it, currentComposer, 0)
    }
  }
}
