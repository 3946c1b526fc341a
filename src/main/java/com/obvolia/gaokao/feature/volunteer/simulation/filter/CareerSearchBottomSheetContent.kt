/*
 * Renders a career search sheet with a title bar, a search field, a scrollable result list and a
 * bottom action bar. Typing only writes to the caller's searchText state, and the matching list
 * arrives already computed in filteredJobs. Picks are kept in tempSelectedCareerIds. They reach
 * the committed selection only through the bottom bar: confirm sends the differences to
 * onCareerSelected and then dismisses, while clear-all sends every committed item and empties the
 * temporary list.
 */
package com.obvolia.gaokao.feature.volunteer.simulation.filter

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.mj.data.college.model.result.JobItem
import com.obvolia.gaokao.R
import com.obvolia.gaokao.util.getBottomNavigationBarHeight
import com.obvolia.gaokao.util.noRippleClickable
import com.obvolia.gaokao.widget.bottomsheet.FilterBottomActionArea
import com.obvolia.gaokao.widget.input.FilterSearchInputField

/**
 * searchText and tempSelectedCareerIds are owned by the caller, so edits survive recomposition and
 * the caller sees them. selectedCareerIds is the committed selection that the temporary list is
 * compared against.
 */
@Composable
internal fun ColumnScope.CareerSearchBottomSheetContent(
    focusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?,
    filteredJobs: List<JobItem>,
    allJobs: List<JobItem>,
    jobList: Map<String, Map<String, List<JobItem>>>,
    selectedCareerIds: List<FavoriteCareer>,
    onCareerSelected: (FavoriteCareer) -> Unit,
    onDismiss: () -> Unit,
    searchText: MutableState<String>,
    tempSelectedCareerIds: MutableState<List<FavoriteCareer>>
) {
    // fillMaxSize together with the LazyColumn's weight(1f) lets the list take whatever height is
    // left between the search field and the bottom bar. A white box sized to the navigation bar
    // height then keeps the buttons clear of it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 标题栏
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "搜索职业",
                color = Color(0xFF0F172B),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
            // Closing calls only onDismiss, so temporary picks are never passed to
            // onCareerSelected on this path.
            Image(
                painter = painterResource(id = R.mipmap.ic_close_gray),
                contentDescription = "关闭",
                modifier = Modifier
                    .size(24.dp)
                    .noRippleClickable { onDismiss() }
            )
        }

        // 搜索输入框
        FilterSearchInputField(
            value = searchText.value,
            onValueChange = { searchText.value = it },
            placeholder = "请输入职业名称...",
            modifier = Modifier.fillMaxWidth(),
            autoFocus = true,
            focusRequester = focusRequester,
            onClear = { keyboardController?.hide() }
        )

        Spacer(modifier = Modifier.height(16.dp))

        // 搜索结果列表
        LazyColumn(
            modifier = Modifier.weight(1f),
        ) {
            // Rows are built by index over filteredJobs with no key, so each item is identified by
            // its position. CareerSearchItemContent returns a function that is invoked with this
            // item scope and the index, and it receives the shared temporary selection state.
            items(filteredJobs.size) { index ->
                CareerSearchItemContent(
                    filteredJobs,
                    allJobs,
                    jobList,
                    tempSelectedCareerIds
                )(this, index)
            }
        }

        // 底部确认和清空按钮区域
        val selectedCount = tempSelectedCareerIds.value.size
        
        // The count shows temporary picks, not committed ones. On confirm, items are matched by
        // careerId only. For example, committed {A, B} and temporary {B, C} give added [C] and
        // removed [A], so the callback gets C first, then A, and onDismiss runs last. Clear-all
        // hands every committed item to the callback but leaves the sheet open.
        FilterBottomActionArea(
            selectedCount = selectedCount,
            onClearAll = {
                // 清空所有临时选中项，并通知外部清空
                selectedCareerIds.forEach { onCareerSelected(it) }
                tempSelectedCareerIds.value = emptyList()
            },
            onConfirm = {
                // 计算差异并应用更改
                val addedItems = tempSelectedCareerIds.value.filter { temp ->
                    selectedCareerIds.none { it.careerId == temp.careerId }
                }
                val removedItems = selectedCareerIds.filter { current ->
                    tempSelectedCareerIds.value.none { it.careerId == current.careerId }
                }
                
                // 先执行添加操作
                addedItems.forEach { onCareerSelected(it) }
                // 再执行移除操作
                removedItems.forEach { onCareerSelected(it) }
                onDismiss()
            },
            null,
            true
        )

        // 底部占位
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(getBottomNavigationBarHeight())
                .background(Color.White)
        )
    }
}
