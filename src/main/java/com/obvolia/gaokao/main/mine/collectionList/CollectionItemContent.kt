/*
 * Renders one row of the collection list. It picks the school or special row layout from the
 * item's runtime type and wires the row's click to the matching callback with the item's id.
 */
package com.obvolia.gaokao.main.mine.collectionList

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.mj.data.college.model.result.SchoolCollectItem
import com.mj.data.college.model.result.SpecialCollectItem

internal class CollectionItemContent(
    private val onSchoolClick: (String) -> Unit,
    private val onSpecialClick: (String) -> Unit
) {
    @Composable
    operator fun invoke(index: Int, item: Any) {
        // Items that are neither type render nothing.
        when (item) {
            is SchoolCollectItem -> {
                // Remembered per item and callback so recompositions reuse the same lambda; a null
                // id makes the click do nothing.
                val onClick: () -> Unit = remember(item, onSchoolClick) {
                    {
                        item.id?.let(onSchoolClick)
                    }
                }

                SchoolCollectionItem(item, onClick)
            }

            is SpecialCollectItem -> {
                val onClick: () -> Unit = remember(item, onSpecialClick) {
                    {
                        item.id?.let(onSpecialClick)
                    }
                }

                SpecialCollectionItem(item, onClick)
            }
        }
    }
}
