/*
 * Shows the sixth to tenth hot schools in a half-screen-wide lazy column inside an outer list
 * item. Its rows come from ItemContentB, which passes the clicked school to onSchoolClick.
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

// Column with the sixth to tenth hot schools
@Composable
internal fun LazyItemScope.HotSearchItemsB(
    hotSchoolList: List<HotSchoolItem>,
    onSchoolClick: (HotSchoolItem) -> Unit
) {
    // The column's height is held between 150 and 204 dp.
    LazyColumn(
        modifier = Modifier
            .width(getScreenWidth() * 0.5f)
            .heightIn(150.dp, 204.dp),
        content = remember<LazyListScope.() -> Unit>(hotSchoolList, onSchoolClick) {
            {
                // drop(5).take(5) keeps list positions 5 to 9. A list of 7 schools gives 2 rows,
                // and a list of 5 or fewer gives none.
                val items = hotSchoolList.drop(5).take(5)
                // index counts within the sliced list, so index 0 is the sixth school.
                items(
                    count = items.size,
                    key = null,
                    contentType = ItemContentTypeB(NullItemTypeB, items)
                ) { index ->
                    ItemContentB(onSchoolClick, items, index)
                }
            }
        }
    )
}
