/*
 * Draws one entry of the left category rail as a SelectionItem. For the item at idx, it finds the
 * position of the first subCategories pair whose first value equals the item's name. The entry is
 * selected when that position equals selectedSubCategoryIndex, and it gets a click action
 * remembered per position. Because the shared MutableIntState is read during composition, the rail
 * recomposes whenever the selected index changes.
 */
package com.obvolia.gaokao.feature.volunteer.simulation.filter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

private val LEFT_ITEM_BG = Color(0xFFF8FAFC)

/**
 * Item content for the left category rail.
 */
class SubCategoryItemContent(
    private val items: List<Pair<String, String>>,
    private val subCategories: List<Pair<String, String>>,
    private val selectedSubCategoryIndex: MutableIntState
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(scope: LazyItemScope, idx: Int, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            val (categoryName, _) = items[idx]

            val subCategoryIdx = subCategories.indexOfFirst { it.first == categoryName }
            val isSelected = subCategoryIdx == selectedSubCategoryIndex.intValue

            val onClick = remember(subCategoryIdx) {
                SubCategorySelectAction(subCategoryIdx, selectedSubCategoryIndex)
            }

            SelectionItem(
                categoryName,
                isSelected,
                onClick,
                Color.White,
                LEFT_ITEM_BG
            )
        }
        // Run the composable body on the composer handed in by the lazy list.
        @Suppress("UNCHECKED_CAST")
        val body = content as (Composer, Int) -> Unit
        body(composer, 1)
    }
}
