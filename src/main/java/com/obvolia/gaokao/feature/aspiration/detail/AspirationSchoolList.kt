/*
 * Adapts the detail result and the selected tab to AspirationListSection. It passes both the
 * detail's list and the detail itself, and hands on the callbacks and the shared scroll state
 * unchanged.
 */
package com.obvolia.gaokao.feature.aspiration.detail

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import com.mj.data.college.model.result.AspirationDetailResult
import com.mj.data.college.model.result.SchoolInAspiration
import com.obvolia.gaokao.widget.nav.MovedTabNavItem

/**
 * The school list of the detail screen. A null detail renders as an empty list; mode code 1 selects
 * the simple layout and every other code the full one.
 */
@Composable
fun AspirationSchoolList(
    aspirationDetail: AspirationDetailResult?,
    onSchoolDetailClick: (SchoolInAspiration) -> Unit,
    onDelSchoolClick: (SchoolInAspiration) -> Unit,
    onMoveUp: (Int) -> Unit,
    onMoveDown: (Int) -> Unit,
    listState: LazyListState,
    currentMode: MovedTabNavItem,
) {
    // Example: a mode whose code is 2 gives isSimpleMode false, so the full layout shows.
    AspirationListSection(
        aspirations = aspirationDetail?.list ?: emptyList(),
        aspirationDetail = aspirationDetail,
        isSimpleMode = currentMode.code == 1,
        onSchoolDetailClick = onSchoolDetailClick,
        onDelSchoolClick = onDelSchoolClick,
        onMoveUp = onMoveUp,
        onMoveDown = onMoveDown,
        listState = listState
    )
}
