/*
 * Shows the school list of an aspiration detail screen: a placeholder when the list is empty,
 * otherwise a lazy list of SchoolListItem rows. Each row action is passed back through the
 * callbacks as the school itself or its position, so the caller handles deletion and reordering.
 */
package com.obvolia.gaokao.feature.aspiration.detail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.result.AspirationDetailResult
import com.mj.data.college.model.result.SchoolInAspiration

// Aspiration list section: an empty-state placeholder, or a lazy list of schools
// with their detail, delete and move actions.
@Composable
fun AspirationListSection(
    aspirations: List<SchoolInAspiration>,
    aspirationDetail: AspirationDetailResult?,
    isSimpleMode: Boolean = false,
    onSchoolDetailClick: (SchoolInAspiration) -> Unit,
    onDelSchoolClick: (SchoolInAspiration) -> Unit,
    onMoveUp: (Int) -> Unit,
    onMoveDown: (Int) -> Unit,
    listState: LazyListState
) {
    Column(modifier = Modifier.padding(horizontal = 0.dp)) {
        if (aspirations.isEmpty()) {
            // The placeholder fills the width at a fixed 150dp height, so the empty state still
            // takes up a visible area.
            Box(
                modifier = Modifier.fillMaxWidth().height(150.dp),
                contentAlignment = Alignment.Center
            ) {
                Text("暂无志愿数据", style = TextStyle(color = Color(0xFF999999), fontSize = 14.sp))
            }
        } else {
            // The scroll state comes from the caller, so it outlasts recomposition and the caller
            // can scroll the list.
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                state = listState
            ) {
                // Keys join schoolId and specialNum, and LazyColumn needs these keys to be unique.
                // The index from itemsIndexed is unused. Positions come from indexOf, which
                // returns the first equal element, so tapping move-down on the third school calls
                // onMoveDown(2).
                itemsIndexed(aspirations, key = { _, school -> "${school.schoolId}_${school.specialNum}" }) { _, school ->
                    SchoolListItem(
                        school = school,
                        index = aspirations.indexOf(school),
                        isSimpleMode = isSimpleMode,
                        count = aspirations.size,
                        onDetailClick = { onSchoolDetailClick(school) },
                        onDelSchoolClick = { onDelSchoolClick(school) },
                        onMoveUp = { onMoveUp(aspirations.indexOf(school)) },
                        onMoveDown = { onMoveDown(aspirations.indexOf(school)) }
                    )
                }
            }
        }
    }
}
