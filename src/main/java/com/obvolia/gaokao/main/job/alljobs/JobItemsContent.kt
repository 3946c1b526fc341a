/*
 * Draws one job result in a lazy list by looking up items[index] and rendering SearchResultItem
 * with the current searchQuery from uiState. The two values SearchResultItem passes to its click
 * callback are ignored, and onJobClick always receives the item looked up here.
 */
package com.obvolia.gaokao.main.job.alljobs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.mj.data.college.model.result.JobItem
import kotlin.jvm.functions.Function4

internal class JobItemsContent(private val items: List<JobItem>, private val uiState: AllJobsUiState, private val onJobClick: (JobItem) -> Unit) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var changed = changed
        // Records in the bitmask whether scope or index changed, as CategoryChipItem does, so
        // unchanged rows can be skipped.
        if ((changed and 0b0110) == 0) {
            changed = changed or if (composer.changed(scope)) 0b0100 else 0b0010
        }
        if ((changed and 0b00110000) == 0) {
            changed = changed or if (composer.changed(index)) 0b00100000 else 0b00010000
        }
        // Only recompose when an argument changed or the group cannot be skipped
        if (composer.shouldExecute(
                changed and 0b10010011 != 0b10010010,
                changed and 0b0001
            )
        ) {
            // Throws if index is outside items.
            val item = items[index]
            SearchResultItem(
                item = item,
                searchQuery = uiState.searchQuery,
                onJobClick = { _, _ -> onJobClick(item) }
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
