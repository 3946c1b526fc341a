/*
 * Shows the first five hot schools in a lazy column that is half the screen wide and sits inside
 * an item of an outer lazy list. Each row is drawn by ItemContentA, which sends the clicked school
 * to onSchoolClick.
 */
package com.obvolia.gaokao.feature.school

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.mj.data.college.model.result.HotSchoolItem
import com.obvolia.gaokao.util.getScreenWidth

// Column with the first five hot schools
@Composable
internal fun LazyItemScope.HotSearchItemsA(
    hotSchoolList: List<HotSchoolItem>,
    onSchoolClick: (HotSchoolItem) -> Unit
) {
    // heightIn keeps the column between 100 and 500 dp tall, so its height stays bounded whatever
    // the outer list offers.
    LazyColumn(
        modifier = Modifier
            .width(getScreenWidth() * 0.5f)
            .heightIn(100.dp, 500.dp),
        content = remember<LazyListScope.() -> Unit>(hotSchoolList, onSchoolClick) {
            {
                // take(5) gives fewer rows for a shorter list: 3 schools give 3 rows, and an empty
                // list gives none.
                val items = hotSchoolList.take(5)
                // Because key is null, rows are keyed by position. NullItemTypeA gives every row
                // the same null content type.
                items(
                    count = items.size,
                    key = null,
                    contentType = ItemContentTypeA(NullItemTypeA, items)
                ) { index ->
                    ItemContentA(onSchoolClick, items, index)
                }
            }
        }
    )
}
