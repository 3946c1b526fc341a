/*
 * Shows a modal bottom sheet for picking careers, either from a three-level tree (first level,
 * second level, jobs) or from search results when search text is present. The sheet holds no
 * selection, search or level state of its own. It renders the values passed in and reports every
 * tap through callbacks, so the caller must feed the new values back. The sheet owns only two
 * flags. One opens a sheet listing the chosen items, and the other opens a clear-all confirmation.
 * Clearing the selection is routed through the confirmation before `onClearAllClick` is called.
 */
package com.obvolia.gaokao.feature.user.prefer.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.mj.data.college.model.result.JobItem
import com.obvolia.gaokao.R
import com.obvolia.gaokao.feature.aspiration.widget.ClearAllConfirmPopup
import com.obvolia.gaokao.ui.theme.color0078FE
import com.obvolia.gaokao.ui.theme.color333333
import com.obvolia.gaokao.ui.theme.color666666
import com.obvolia.gaokao.util.getTopStatusBarHeight
import com.obvolia.gaokao.util.showToast
import com.obvolia.gaokao.widget.input.SpecialSearchTextField
import com.obvolia.gaokao.widget.loading.LoadingStateView

/**
 * These backgrounds tint the first-level column (`colorF2F3F5`) and the second-level column
 * (`colorF7F8FC`), so the three columns are told apart by shade.
 */
val colorF7F8FC = Color(0xFFF7F8FC)
val colorF2F3F5 = Color(0xFFF2F3F5)

/**
 * 生涯规划偏好页专用职业选择元件
 * 使用 List<JobItem> 与 Map<String, Map<String, List<JobItem>>> 结构
 * 包含底部栏、已选弹窗、清空确认弹窗
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CareerSelectDialog4Prefer(
    sheetState: SheetState,
    jobData: Map<String, Map<String, List<JobItem>>>,
    selectedList: List<JobItem>,
    searchValue: String,
    isLoading: Boolean,
    searchResultList: List<JobItem>,
    selectedLevel1: String?,
    selectedLevel2: String?,
    onSearchValueChange: (String) -> Unit,
    onLevel1Select: (String) -> Unit,
    onLevel2Select: (String) -> Unit,
    onJobClick: (JobItem) -> Unit,
    onClearAllClick: () -> Unit,
    onDismiss: () -> Unit
) {
    // 底部「已选」悬浮弹窗
    val showChosenPopup = remember { mutableStateOf(false) }
    // A separate sheet state is used for the nested chosen-items sheet. `skipPartiallyExpanded`
    // makes it open straight to full height.
    val chosenPopupState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // 全部清空（已选列表）悬浮确认弹窗
    val showClearAllConfirmPopup = remember { mutableStateOf(false) }
    // The clear-all confirmation gets its own state so that it can sit above both the main sheet
    // and the chosen-items sheet.
    val clearAllConfirmPopupState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // A swipe-down or scrim tap calls `onDismiss`, the same as the close icon and the confirm
    // button. The top padding keeps the sheet 44dp below the status bar.
    ModalBottomSheet(
        onDismissRequest = {
            onDismiss()
        },
        modifier = Modifier.padding(top = 44.dp + getTopStatusBarHeight()),
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
        containerColor = Color.White
    ) {
        // The search field and the bottom bar take fixed height, and the content `Box` below is
        // weighted to fill whatever height is left between them.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 20.dp)
        ) {
            // 标题栏
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "选择职业",
                        color = color333333,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // The close icon calls the same `onDismiss` as confirming does, so closing
                    // never discards or commits anything separately.
                    IconButton(onClick = { onDismiss() }) {
                        Icon(
                            imageVector = Icons.Filled.Close,
                            contentDescription = "关闭",
                            tint = color333333
                        )
                    }
                }
            }

            // 搜索框
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp)
            ) {
                // The field is controlled: it shows `searchValue` and only reports edits, so
                // typing has no visible effect unless the caller updates `searchValue`.
                SpecialSearchTextField(
                    value = searchValue,
                    placeholder = "搜索职业名称...",
                    onValueChange = onSearchValueChange,
                    modifier = Modifier.fillMaxWidth()
                )
            }

            // 内容区域
            Box(modifier = Modifier.weight(1f)) {
                // Any non-empty search text replaces the tree with results. Because levels and
                // selection live in the caller, clearing the text back to empty returns to the
                // same tree position.
                if (searchValue.isNotEmpty()) {
                    // `LoadingStateView` receives `isLoading`, and the results list is passed to
                    // it as content, so the caller decides when a search is still in progress.
                    LoadingStateView(
                        isLoading = isLoading,
                        modifier = Modifier.fillMaxSize()
                    ) {
                        SearchResultList4Career(
                            searchResultList = searchResultList,
                            selectedList = selectedList,
                            onJobClick = onJobClick
                        )
                    }
                } else {
                    Row(
                        modifier = Modifier.fillMaxSize(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The column order follows the map's key iteration order. For a `mapOf`
                        // tree, as in the preview, that is insertion order.
                        val level1List = jobData.keys.toList()
                        LazyColumn(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxHeight()
                                .background(colorF2F3F5)
                        ) {
                            // Each row gets the whole list plus its index rather than a single
                            // element. Highlighting compares against `selectedLevel1`.
                            items(level1List.size) { index ->
                                CareerLevel1Item(level1List, selectedLevel1, onLevel1Select, index)
                            }
                        }
                        // The list is empty when nothing is selected at the first level or when
                        // the name is not a key. With the preview tree, "IT/互联网" yields its two
                        // second-level keys.
                        val level2List =
                            selectedLevel1?.let { jobData[it]?.keys?.toList() } ?: emptyList()
                        LazyColumn(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxHeight()
                                .background(colorF7F8FC)
                        ) {
                            items(level2List.size) { index ->
                                CareerLevel2Item(level2List, selectedLevel2, onLevel2Select, index)
                            }
                        }
                        // Jobs appear only when both levels are set and the pair exists in the
                        // tree. With the preview values this gives a one-item list holding the
                        // first sample job.
                        val level3List =
                            selectedLevel1?.let { l1 -> selectedLevel2?.let { l2 -> jobData[l1]?.get(l2) } }
                                ?: emptyList()
                        // The weights of 1 : 1 : 1.5 give the job column 1.5/3.5 of the row, about
                        // 43% of the width.
                        LazyColumn(
                            modifier = Modifier
                                .weight(1.5f)
                                .fillMaxHeight()
                                .background(Color.White)
                        ) {
                            items(level3List.size) { index ->
                                CareerLevel3Item(level3List, selectedList, onJobClick, index)
                            }
                        }
                    }
                }
            }

            HorizontalDivider(thickness = 0.5.dp, color = Color(0xFFF1F5F9))

            // 底部栏：已选、清空、确定
            CareerBottomBar4Prefer(
                chosenCount = selectedList.size,
                onChosenClick = { showChosenPopup.value = true },
                onClearClick = {
                    if (selectedList.isEmpty()) {
                        // When nothing is selected, a toast is shown instead of the confirmation,
                        // so an empty selection never reaches `onClearAllClick` from this button.
                        showToast("已选内容已清空")
                    } else {
                        // Clearing only opens the confirmation here. `onClearAllClick` runs later,
                        // from that sheet's confirm action.
                        showClearAllConfirmPopup.value = true
                    }
                },
                onConfirmClick = onDismiss
            )
        }

        // 已选内容悬浮弹窗（id/name）
        if (showChosenPopup.value) {
            // Each selected job is reduced to an id/name pair for the popup, and a null id or name
            // becomes an empty string.
            val chosenItemsPreferForPrefer = selectedList.map {
                (it.id.orEmpty()) to (it.name.orEmpty())
            }
            // Removal looks up the first selected job with the given id and passes it to
            // `onJobClick`, the same callback a list tap uses. What removal does therefore depends
            // on how the caller handles a click on an already-selected job, and an id with no
            // match does nothing.
            ChosenContentPopup4Prefer(
                sheetState = chosenPopupState,
                selectedList = chosenItemsPreferForPrefer,
                onRemoveItem = { id ->
                    selectedList.firstOrNull { it.id == id }?.let(onJobClick)
                },
                onClearAll = {
                    if (selectedList.isEmpty()) {
                        // This branch mirrors the bottom bar's clear button: a toast when the
                        // selection is empty, otherwise the shared confirmation.
                        showToast("已选内容已清空")
                    } else {
                        showClearAllConfirmPopup.value = true
                    }
                },
                onConfirm = { showChosenPopup.value = false },
                onDismiss = { showChosenPopup.value = false }
            )
        }

        // 全部清空确认弹窗
        if (showClearAllConfirmPopup.value) {
            // Confirming hides the popup before calling `onClearAllClick`, while cancelling only
            // hides it. Both nested sheets are composed inside the outer sheet, so their
            // `remember`ed flags reset when the outer sheet leaves composition.
            ClearAllConfirmPopup(
                sheetState = clearAllConfirmPopupState,
                onDismiss = { showClearAllConfirmPopup.value = false },
                onConfirm = {
                    showClearAllConfirmPopup.value = false
                    onClearAllClick()
                }
            )
        }
    }
}

/**
 * This is a stateless bar: the count is display-only, and each of the three areas simply forwards
 * its tap.
 */
@Composable
private fun CareerBottomBar4Prefer(
    chosenCount: Int,
    onChosenClick: () -> Unit,
    onClearClick: () -> Unit,
    onConfirmClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(80.dp)
            .background(Color.White)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // `clickable` comes before `padding`, so the 8dp vertical padding is part of the touch
        // target for opening the chosen-items sheet.
        Row(
            modifier = Modifier
                .clickable(onClick = onChosenClick)
                .padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(text = "已选 ", color = color333333, fontSize = 14.sp)
            // The count is drawn in the accent color between two plain text pieces, and it
            // reflects `selectedList.size` directly.
            Text(
                text = "$chosenCount",
                color = color0078FE,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
            Text(text = " 个", color = color333333, fontSize = 14.sp)
            Spacer(modifier = Modifier.width(4.dp))
            Icon(
                painter = painterResource(R.drawable.shape_arrow_up),
                contentDescription = null,
                modifier = Modifier.size(12.dp),
                tint = color0078FE
            )
        }

        // Both buttons have a fixed 100dp width with zero content padding, so the short labels
        // stay centred and the two buttons stay equal in size.
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // This button only reports the tap. The empty-selection toast and the confirmation are
            // decided by the caller's `onClearClick`.
            Button(
                onClick = onClearClick,
                modifier = Modifier
                    .height(40.dp)
                    .width(100.dp),
                shape = RoundedCornerShape(4.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xFFF7F8FA),
                    contentColor = color666666
                ),
                contentPadding = PaddingValues(0.dp)
            ) {
                Text(text = "清空", fontSize = 14.sp)
            }
            Spacer(modifier = Modifier.width(12.dp))
            // The confirm button is wired to `onDismiss`. Selections have already been applied
            // through `onJobClick` as they were tapped.
            Button(
                onClick = onConfirmClick,
                modifier = Modifier
                    .height(40.dp)
                    .width(100.dp),
                shape = RoundedCornerShape(4.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = color0078FE,
                    contentColor = Color.White
                ),
                contentPadding = PaddingValues(0.dp)
            ) {
                Text(text = "确定", fontSize = 14.sp)
            }
        }
    }
}

/**
 * 搜索结果列表
 */
@Composable
fun SearchResultList4Career(
    searchResultList: List<JobItem>,
    selectedList: List<JobItem>,
    onJobClick: (JobItem) -> Unit
) {
    // Results are laid out lazily, and an empty `searchResultList` renders an empty area with no
    // placeholder.
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        items(searchResultList.size) { index ->
            SearchResultItem(searchResultList, selectedList, onJobClick, index)
        }
    }
}

/**
 * The preview fills both levels and one selected job, so all three columns show content and the
 * bottom bar shows a count of 1.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Preview(showBackground = true, widthDp = 375, heightDp = 667)
@Composable
fun CareerSelectDialog4PreferPreview() {
    // Unlike the nested sheets, the preview's state allows a partially expanded position.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
    val sample = listOf(
        JobItem(id = "1", name = "软件工程师", firstName = "IT/互联网", secondName = "后端开发"),
        JobItem(id = "2", name = "产品经理", firstName = "IT/互联网", secondName = "产品"),
        JobItem(id = "3", name = "律师", firstName = "人力/行政/法务", secondName = "法务")
    )
    // The tree goes level 1 → level 2 → jobs. In this sample, the keys repeat each job's
    // firstName and secondName.
    val sampleTree: Map<String, Map<String, List<JobItem>>> = mapOf(
        "IT/互联网" to mapOf(
            "后端开发" to listOf(sample[0]),
            "产品" to listOf(sample[1])
        ),
        "人力/行政/法务" to mapOf("法务" to listOf(sample[2]))
    )
    // Every callback is a no-op, so taps in the preview change nothing.
    CareerSelectDialog4Prefer(
        sheetState = sheetState,
        jobData = sampleTree,
        selectedList = listOf(sample[0]),
        searchValue = "",
        isLoading = false,
        searchResultList = emptyList(),
        selectedLevel1 = "IT/互联网",
        selectedLevel2 = "后端开发",
        onSearchValueChange = {},
        onLevel1Select = {},
        onLevel2Select = {},
        onJobClick = {},
        onClearAllClick = {},
        onDismiss = {}
    )
}
