/*
 * Renders one lazy-list row: reads the school at the given index from items and hands it, with
 * mode, position and callbacks, to SchoolListItem.
 */
package com.obvolia.gaokao.feature.aspiration.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.mj.data.college.model.result.SchoolInAspiration

private class AspirationItemContent(
    private val items: List<SchoolInAspiration>,
    private val isSimpleMode: Boolean,
    private val aspirations: List<SchoolInAspiration>,
    private val onSchoolDetailClick: (SchoolInAspiration) -> Unit,
    private val onDelSchoolClick: (SchoolInAspiration) -> Unit,
    private val onMoveUp: (Int) -> Unit,
    private val onMoveDown: (Int) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
        @Composable
    override operator fun invoke(scope: LazyItemScope, index: Int): Unit {
            // Throws IndexOutOfBoundsException when index is outside items.
            val item = items[index]
            SchoolListItem(
                isSimpleMode = isSimpleMode,
                index = index,
                count = aspirations.size,
                school = item,
                onDetailClick = { it?.let(onSchoolDetailClick) },
                onDelSchoolClick = { it?.let(onDelSchoolClick) },
                onMoveUp = onMoveUp,
                onMoveDown = onMoveDown,
                modifier = with(scope) { Modifier.animateItem() }
            )
        }
}
