/*
 * Composable block that feeds aspiration detail into AspirationListSection. It turns a nullable
 * detail into a school list and the current tab item into a simple-mode flag. The click callbacks,
 * the move callbacks and the list state pass through unchanged.
 */
package com.obvolia.gaokao.feature.aspiration.detail

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.mj.data.college.model.result.AspirationDetailResult
import com.mj.data.college.model.result.SchoolInAspiration
import com.obvolia.gaokao.widget.nav.MovedTabNavItem

import kotlin.collections.emptyList

private class AspirationListContent(
    private val aspirationDetail: AspirationDetailResult?,
    private val onSchoolDetailClick: (SchoolInAspiration) -> Unit,
    private val onDelSchoolClick: (SchoolInAspiration) -> Unit,
    private val onMoveUp: (Int) -> Unit,
    private val onMoveDown: (Int) -> Unit,
    private val listState: LazyListState,
    private val currentMode: MutableState<MovedTabNavItem>,
) : @Composable () -> Unit {
  @Composable
  override operator fun invoke(): Unit {
        // List section
        AspirationListSection(
            aspirations = aspirationDetail?.list ?: emptyList(),
            aspirationDetail = aspirationDetail,
            isSimpleMode = currentMode.value.code == 1,
            onSchoolDetailClick = onSchoolDetailClick,
            onDelSchoolClick = onDelSchoolClick,
            onMoveUp = onMoveUp,
            onMoveDown = onMoveDown,
            listState = listState
        )
    }
}
