/*
 * Renders each school row of a reorderable aspiration list as lazy-list item content. invoke gets
 * a scope and an index, uses the change bits to decide whether to skip, and otherwise runs
 * itemContent with the same composer. That body looks up the school in items and wraps
 * SchoolEditItem in SafeReorderableItem, under a key built from the school id and special number.
 * The shared reorder state and localAspirationList are passed to every row.
 */
package com.obvolia.gaokao.feature.aspiration.detail.widget

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.mj.data.college.model.result.SchoolInAspiration
import org.burnoutcrew.reorderable.ReorderableLazyListState

internal class AspirationItemContent(
    private val items: List<SchoolInAspiration>,
    private val schoolReorderableState: ReorderableLazyListState,
    private val localAspirationList: SnapshotStateList<SchoolInAspiration>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    // Composable item body, run below with the caller's composer
    private val itemContent: @Composable LazyItemScope.(Int) -> Unit = { index -> invokeItem(index) }

    @Composable
    private fun LazyItemScope.invokeItem(index: Int) {
        val item = items[index]
        SafeReorderableItem(
            schoolReorderableState,
            key = createUniqueKey(item),
        ) {
            SchoolEditItem(
                isDragging = it,
                index = index,
                school = item,
                localAspirationList = localAspirationList,
                schoolReorderableState = schoolReorderableState
            )
        }
    }

    private fun createUniqueKey(item: SchoolInAspiration): String {
        // Missing values become "0": school 12 with no special number gives "12_0", and items with
        // equal ids, or with both ids missing, share one key.
        return "${item.schoolId ?: "0"}_${item.specialNum ?: "0"}"
    }

    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        var dirty = changed
        if ((changed and 6) == 0) dirty = dirty or if (composer.changed(scope)) 4 else 2
        if ((changed and 0x30) == 0) dirty = dirty or if (composer.changed(index)) 0x20 else 0x10
        // Example: changed 0 with scope and index both unchanged gives dirty 0x12, and 0x12 masked
        // by 0x93 is not 0x92, so the body runs.
        if ((dirty and 0x93) == 0x92 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceGroup(-810310869)
            @Suppress("UNCHECKED_CAST")
            val content = itemContent as (LazyItemScope, Int, Composer, Int) -> Unit
            content(scope, index, composer, dirty)
            composer.endReplaceGroup()
        }
    }
}
