/*
 * Draws one hot school row by taking the school at index and giving HotSchoolItemRow a handler
 * that passes that school to onSchoolClick.
 */
package com.obvolia.gaokao.feature.school

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.mj.data.college.model.result.HotSchoolItem

// Row for one hot school in the list
@Composable
fun LazyItemScope.ItemContentA(
    onSchoolClick: (HotSchoolItem) -> Unit,
    items: List<HotSchoolItem>,
    index: Int
) {
    val item: HotSchoolItem = items[index]
    // The handler is remembered per callback and school, so recomposition keeps the same instance
    // unless one of them changes.
    val clickHandler: Function0<Unit> = remember(onSchoolClick, item) {
        HotSearchSchoolClickA(onSchoolClick, item)
    }
    val onClick: Function0<Unit> = clickHandler

    HotSchoolItemRow(
        item = item,
        onClick = onClick
    )
}
