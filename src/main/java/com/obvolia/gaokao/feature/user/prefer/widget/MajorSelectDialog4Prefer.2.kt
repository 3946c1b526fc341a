/*
 * A full-height bottom sheet for choosing at most five intended majors, built only from the lists,
 * query, indices and callbacks the caller passes in. The sheet switches between two modes: with an
 * empty query it shows second-level categories on the left and the majors whose parentId matches
 * the chosen category on the right; with a query it shows search results inside a loading wrapper.
 * Every tap on a major, search result or removal in the chosen list goes back through
 * onFilterClick with a SpecialFilter. The only state held here is whether the chosen-list popup
 * and the clear-all confirmation are open; everything else is hoisted to the caller.
 */
package com.obvolia.gaokao.feature.user.prefer.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.SpecialItemCloud
import com.mj.data.college.model.result.SpecialSearchResult
import com.obvolia.gaokao.R
import com.obvolia.gaokao.feature.aspiration.widget.ClearAllConfirmPopup
import com.obvolia.gaokao.feature.special.SpecialBatchNav
import com.obvolia.gaokao.model.SpecialFilter
import com.obvolia.gaokao.ui.theme.color0078FE
import com.obvolia.gaokao.ui.theme.color333333
import com.obvolia.gaokao.ui.theme.color666666
import com.obvolia.gaokao.ui.theme.color999999
import com.obvolia.gaokao.util.getBottomNavigationBarHeight
import com.obvolia.gaokao.util.getTopStatusBarHeight
import com.obvolia.gaokao.util.showToast
import com.obvolia.gaokao.widget.button.LoginButton
import com.obvolia.gaokao.widget.input.SpecialSearchTextField
import com.obvolia.gaokao.widget.loading.LoadingStateView

/**
 * 专业选择弹窗 - 纯 UI
 * 含批次导航、分类导航、搜索、已选列表
 * 已选弹窗与清除全部确认弹窗的展开状态由本组件本地持有
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MajorSelectDialog4Prefer(
    sheetState: SheetState,
    allSpecialList: List<SpecialFilter>,
    grade2SpecialList: List<SpecialFilter>,
    selectedList: List<SpecialFilter>,
    searchValue: String,
    isLoading: Boolean,
    searchResultList: List<SpecialSearchResult>,
    currentBatchIndex: Int,
    selectedIndex: Int,
    onSearchValueChange: (String) -> Unit,
    onBatchChange: (Int) -> Unit,
    onCategorySelect: (Int) -> Unit,
    onFilterClick: (SpecialFilter) -> Unit,
    onClearAllClick: () -> Unit,
    onDismiss: () -> Unit
) {
    // The outer sheet is pushed down by the status bar height plus 44dp, so its top edge always
    // sits that far below the screen top.
    val topOffset = 44.dp + getTopStatusBarHeight()
    // 已选弹窗本地展开状态
    var showChosenPopup by remember { mutableStateOf(false) }
    // skipPartiallyExpanded makes the chosen-list sheet open straight to full height; each popup
    // keeps its own remembered state, separate from the caller's sheetState.
    val chosenPopupState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    var showClearAllConfirmPopup by remember { mutableStateOf(false) }
    // This sheet state is shared by both entry points to the clear-all confirmation: the bottom
    // bar and the chosen-list popup.
    val clearAllConfirmPopupState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Dismissing by swipe or scrim, the close icon and the confirm button all end in onDismiss, so
    // the caller alone decides when the sheet goes away.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
        containerColor = Color.White,
        modifier = Modifier.padding(top = topOffset)
    ) {
        Column(modifier = Modifier
            .fillMaxSize()
            .padding(top = 20.dp)
        ) {
            // 标题栏
            Column(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
            ) {
                Row(modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement=Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = "选择专业",
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        color = color333333
                    )
                    IconButton(onClick = {onDismiss()}) {
                        majorCloseIcon()
                    }
                }
                Text(
                    text = "您可通过选择意向专业，来筛选出合适的可填报志愿",
                    fontSize = 13.sp,
                    color = color999999,
                    modifier = Modifier.padding(top = 4.dp, bottom = 12.dp)
                )
            }

            // The batch tabs only report the tapped index through onBatchChange; the highlighted
            // tab follows currentBatchIndex, so it changes only after the caller updates it.
            SpecialBatchNav(
                selectedIndex = currentBatchIndex,
                onBatchChange = onBatchChange
            )

            // 分割线
            HorizontalDivider(thickness = 1.dp, color = Color(0xfff9f9f9))

            // 搜索框
            Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)) {
                SpecialSearchTextField(
                    value =  searchValue,
                    onValueChange = onSearchValueChange,
                    placeholder = "搜索专业名称...",
                    modifier = Modifier.fillMaxWidth()
                )
            }

            // 搜索时显示搜索结果，否则分类导航模式
            Box(modifier = Modifier.weight(1f)) {
                // Any non-empty query, even a single space, switches to search mode; clearing the
                // field returns to category mode, where the caller's selectedIndex still applies.
                if (searchValue.isNotEmpty()) {
                    LoadingStateView(
                        isLoading =  isLoading,
                        modifier = Modifier.fillMaxSize()
                    ) {
                        // Search results are SpecialSearchResult, so a tap is mapped back by id to
                        // the SpecialFilter in allSpecialList. all() is used as a loop: returning
                        // false on the first id match stops it, so onFilterClick fires at most
                        // once per tap, and a result whose id is missing from allSpecialList
                        // triggers nothing. The five-item cap is applied here only through the
                        // disabled rows in SearchResultList4Prefer.
                        SearchResultList4Prefer(
                            searchResultList = searchResultList,
                            selectedList =  selectedList,
                            onFilterClick = {
                                allSpecialList.all { data ->
                                    if (data.id == it.id) {
                                        onFilterClick(data)
                                        return@all false
                                    }
                                    return@all true
                                }
                            },
                        )
                    }
                } else {
                    Row(modifier = Modifier.fillMaxSize(),
                        verticalAlignment = Alignment.Top
                    ) {
                        // 左侧:分类列表
                        CategoryNavigation4Prefer(
                            grade2SpecialList = grade2SpecialList,
                            selectedIndex = selectedIndex,
                            onCategorySelect = onCategorySelect
                        )
                        // 右侧:专业列表
                        val majorList = if (selectedIndex < grade2SpecialList.size) {
                            // The index was checked against the list size on the line above, so an
                            // index past the end shows an empty major list instead of reading out
                            // of range; the right column holds every entry whose parentId equals
                            // this category's id.
                            val category = grade2SpecialList[selectedIndex]
                            allSpecialList.filter { it.parentId == category.id }
                        } else emptyList()
                        MajorList4Prefer(
                            majorList = majorList,
                            selectedList = selectedList,
                            onFilterClick = {
                                if (selectedList.any { item -> item.id== it.id }) {
                                    // Tapping an already selected major always goes through, so a
                                    // selected item can be removed even when five are chosen.
                                    onFilterClick(it)
                                } else if (selectedList.size >= 5) {
                                    // Limit of five. For example, with five selected, tapping a
                                    // sixth unselected major shows a toast and onFilterClick is
                                    // not called.
                                    showToast("最多选5个专业")
                                } else {
                                    onFilterClick(it)
                                }
                            }
                        )
                    }
                }
            }

            // 底部操作栏
            HorizontalDivider(thickness = 0.5.dp, color = Color(0xfff1f5f9))
            // The count comes straight from selectedList.size. Clear-all with nothing selected
            // only shows a toast; otherwise it opens the confirmation instead of clearing at once.
            BottomBar4Prefer(
                selectedCount = selectedList.size,
                onShowChosenPopup = { showChosenPopup = true },
                onClearAllClick = {
                    if (selectedList.isEmpty()) {
                        showToast("已选内容已清空")
                    } else showClearAllConfirmPopup = true
                },
                onConfirmClick = onDismiss
            )
        }

        // The chosen-list popup receives (id, displayName) pairs. A removal looks the id up in
        // selectedList and passes the matching filter to onFilterClick, the same callback a tap on
        // a selected row uses; an id that is no longer present does nothing.
        if (showChosenPopup) {
            ChosenContentPopup4Prefer(
                sheetState = chosenPopupState,
                selectedList = selectedList.map { it.id to it.displayName },
                onRemoveItem = { id -> selectedList.firstOrNull { it.id  == id }?.let { onFilterClick(it) } },
                onClearAll = {
                    if (selectedList.isEmpty()) {
                        showToast("已选内容已清空")
                    } else showClearAllConfirmPopup = true
                },
                onDismiss = { showChosenPopup = false },
                onConfirm = { showChosenPopup = false }
            )
        }

        // The confirmation is declared after the chosen-list popup, so when it is opened from that
        // popup it appears above it. onClearAllClick runs only after the user confirms, and the
        // flag is reset first.
        if (showClearAllConfirmPopup) ClearAllConfirmPopup(
            sheetState = clearAllConfirmPopupState,
            onDismiss = { showClearAllConfirmPopup = false },
            onConfirm = {
                showClearAllConfirmPopup = false
                onClearAllClick()
            }
        )
    }
}

/**
 * 左侧二级分类导航列表
 */
@Composable
fun CategoryNavigation4Prefer(
    grade2SpecialList: List<SpecialFilter>,
    selectedIndex: Int,
    onCategorySelect: (Int) -> Unit
) {
    // The scroll position is remembered across recompositions, so changing the selected category
    // does not jump the list back to the top.
    val listState = rememberLazyListState()
    LazyColumn(
        modifier = Modifier
            .width(100.dp)
            .fillMaxHeight()
            .background(Color(0xfff7f8fc)),
        state = listState
    ) {
        // Selection is reported by position, so selectedIndex must refer to the same ordering of
        // grade2SpecialList that MajorSelectDialog4Prefer uses to pick the category.
        itemsIndexed(items = grade2SpecialList) { index, item ->
            CategoryNavItem4Prefer(
                name = item.displayName,
                isSelected = index == selectedIndex,
                onClick = { onCategorySelect(index) }
            )
        }
    }
}

/**
 * Draws one category cell: the selected cell gets a white background, a blue bar and bold blue
 * text, while the others get a grey background and normal grey text; the whole cell is clickable.
 */
@Composable
private fun CategoryNavItem4Prefer(name: String, isSelected: Boolean, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (isSelected) Color.White else Color(0xfff6f6f6))
            .clickable { onClick() }
            .padding(vertical = 14.dp, horizontal = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        // The 2.5dp by 14dp accent bar and the 4dp gap sit inside a centered Row, so the bar and
        // the name stay centered together.
        if (isSelected) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                Box(modifier = Modifier.width(2.5.dp).height(14.dp).background(color0078FE))
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = name,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    color = color0078FE,
                    textAlign = TextAlign.Center
                )
            }
        } else {
            Text(
                text = name,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                color = color666666,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * 右侧专业列表
 */
@Composable
fun MajorList4Prefer(
    majorList: List<SpecialFilter>,
    selectedList: List<SpecialFilter>,
    onFilterClick: (SpecialFilter) -> Unit
) {
    // The bottom padding is applied inside the background, leaving white space under the last
    // major.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(bottom = 16.dp)
    ) {
        // The index is used only to omit the top spacing and divider on the first row.
        itemsIndexed(items = majorList) { index, item ->
            val isSelected = selectedList.any { it.id == item.id }
            // isDisabled is true for every row once five are selected; only unselected rows are
            // actually disabled, so selected ones stay tappable for removal.
            val isDisabled = selectedList.size >= 5
            MajorListItem4Prefer(
                name = item.displayName,
                isSelected = isSelected,
                showTopDivider = index != 0,
                isDisabled = isDisabled && !isSelected,
                onClick = { onFilterClick(item) }
            )
        }
    }
}


/**
 * Lists search results with the same selection and cap rules as MajorList4Prefer. Selection is
 * matched by comparing the SpecialFilter ids with the result ids, and a null result name is shown
 * as an empty string.
 */
@Composable
fun SearchResultList4Prefer(
    searchResultList: List<SpecialSearchResult>,
    selectedList: List<SpecialFilter>,
    onFilterClick: (SpecialSearchResult) -> Unit,
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        // The same five-item rule as the major list: when the list is full, unselected results are
        // greyed and not clickable, while selected ones can still be tapped.
        itemsIndexed(items = searchResultList) { index, item ->
            val isSelected = selectedList.any { it.id == item.id }
            val isDisabled = selectedList.size >= 5
            SearchResultItem4Prefer(
                name = item.name ?: "",
                showTopDivider = index != 0,
                isSelected = isSelected,
                isDisabled = isDisabled && !isSelected,
                onClick = { onFilterClick(item) }
            )
        }
    }
}


/**
 * Draws one major row. The outer Box carries the click and the 16dp side padding; the inner Box
 * changes padding and drawing when the row is selected.
 */
@Composable
private fun MajorListItem4Prefer(
    name: String,
    isSelected: Boolean,
    showTopDivider: Boolean,
    isDisabled: Boolean = false,
    onClick: () -> Unit
) {
    // clickable(enabled = false) drops taps entirely, so a disabled row never calls onClick.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .clickable(enabled = !isDisabled) { onClick() }
            .padding(start = 16.dp, end = 16.dp, top = if (showTopDivider) 8.dp else 0.dp, bottom = 8.dp)
    ) {
        // Only selected rows draw a divider. It is drawn 8dp above the inner box, in the outer top
        // padding, and runs from -16dp to width+16dp so it covers the outer side padding. A
        // selected row also gets 8dp of extra side inset.
        Box(
            modifier = Modifier.fillMaxWidth()
                .then(
                    if (isSelected) Modifier
                        .drawBehind {
                            if (showTopDivider) {
                                drawLine(
                                    color = Color(0xffe9e9e9),
                                    start = Offset(-16.dp.toPx(), -8.dp.toPx()),
                                    end = Offset(size.width + 16.dp.toPx(), -8.dp.toPx()),
                                    strokeWidth = 1.dp.toPx()
                                )
                            }
                        }
                        .padding(horizontal = 8.dp, vertical = 10.dp)
                    else Modifier.padding(vertical = 10.dp)
                ),
            contentAlignment = Alignment.CenterStart
        ) {
            Text(
                text = name,
                fontSize = 14.sp,
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                color = when {
                    // Disabled is checked first, but callers pass isDisabled && !isSelected, so a
                    // row is never both disabled and selected.
                    isDisabled -> color999999
                    isSelected -> color0078FE
                    else -> color333333
                }
            )
        }
    }
}

/**
 * The same layout as MajorListItem4Prefer, used for search results, with the same divider, inset
 * and colour rules.
 */
@Composable
private fun SearchResultItem4Prefer(
    name: String,
    showTopDivider: Boolean,
    isSelected: Boolean,
    isDisabled: Boolean = false,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .clickable(enabled = !isDisabled) { onClick() }
            .padding(
                start = 16.dp,
                end = 16.dp,
                top = if (showTopDivider) 8.dp else 0.dp,
                bottom = 8.dp
            )
    ) {
        Box(
            modifier = Modifier.fillMaxWidth()
                .then(
                    if (isSelected) Modifier
                        .drawBehind {
                            // As in the major row, the divider appears only when the row is
                            // selected and is not the first one.
                            if (showTopDivider) {
                                drawLine(
                                    color = Color(0xffe9e9e9),
                                    start = Offset(-16.dp.toPx(), -8.dp.toPx()),
                                    end = Offset(size.width + 16.dp.toPx(), -8.dp.toPx()),
                                    strokeWidth = 1.dp.toPx()
                                )
                            }
                        }
                        .padding(horizontal = 8.dp, vertical = 10.dp)
                    else Modifier.padding(vertical = 10.dp)
                ),
            contentAlignment = Alignment.CenterStart
        ) {
            Text(
                text = name,
                fontSize = 14.sp,
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                color = when {
                    isDisabled -> color999999
                    isSelected -> color0078FE
                    else -> color333333
                }
            )
        }
    }
}

/**
 * 底部操作栏
 */
@Composable
fun BottomBar4Prefer(
    selectedCount: Int,
    onShowChosenPopup: () -> Unit,
    onClearAllClick: () -> Unit,
    onConfirmClick: () -> Unit
) {
    // The bottom padding adds the navigation bar height to the 16dp, so the buttons stay above the
    // system navigation area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .shadow(2.dp, ambientColor = Color.LightGray, spotColor = Color.LightGray)
            .padding(top = 16.dp, bottom = getBottomNavigationBarHeight() + 16.dp)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Weighted 0.8 against 1 and 1 for the two buttons. It has no ripple; a tap anywhere on
        // the count and arrow opens the chosen-list popup.
        Row(
            modifier = Modifier.weight(0.8f).clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onShowChosenPopup() }
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "已选 ",
                fontSize = 14.sp,
                color = color333333
            )
            Text(
                text = selectedCount.toString(),
                fontSize = 14.sp,
                color = color0078FE,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = " 个",
                fontSize = 14.sp,
                color = color333333
            )
            Spacer(modifier = Modifier.width(4.dp))
            Image(
                painter = painterResource(R.drawable.shape_arrow_down_blue),
                contentDescription = null,
                modifier = Modifier.size(10.dp)
            )
        }
        // The button itself does not check whether anything is selected; the empty-list toast
        // comes from the onClearAllClick passed in.
        LoginButton(
            modifier = Modifier.weight(1f),
            height = 44.dp,
            backgroundColor = Color(0xfff8fafc),
            pressedBackgroundColor = Color(0xfff1f5f9),
            textColor = color333333,
            cornerRadius = 6.dp,
            text = "清除全部",
            onClick = onClearAllClick
        )
        // Confirm does not pass the selection back; the dialog wires it to onDismiss, and the
        // selection has already been sent item by item through onFilterClick.
        LoginButton(
            modifier = Modifier.weight(1f),
            height = 44.dp,
            backgroundColor = color0078FE,
            pressedBackgroundColor = color0078FE.copy(alpha = 0.8f),
            textColor = Color.White,
            cornerRadius = 6.dp,
            text = "确定",
            onClick = onConfirmClick
        )
    }
}

/**
 * Preview of the sheet in category mode with no-op callbacks, so it can be rendered without a view
 * model.
 */
@Preview
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MajorSelectDialog4PreferPreview() {
    // Sample majors whose last argument is meant to match the categories below, so the right-hand
    // column has entries for the first category.
    val allSpecialList = listOf(
        SpecialFilter("计算机科学与技术", "080901", "101", "1"),
        SpecialFilter("软件工程", "080902", "102", "1"),
        SpecialFilter("电子信息工程", "080701", "201", "2"),
    )
    val grade2SpecialList = listOf(
        SpecialFilter("计算机类", "0809", "1", ""),
        SpecialFilter("电子信息类", "0807", "2", ""),
    )
    // One item is preselected and the query is empty, so the preview shows a selected row, the
    // category layout and a count of 1.
    MajorSelectDialog4Prefer(
        sheetState = rememberModalBottomSheetState(false),
        allSpecialList = allSpecialList,
        grade2SpecialList = grade2SpecialList,
        selectedList = listOf(allSpecialList[0]),
        searchValue = "",
        isLoading = false,
        searchResultList = emptyList(),
        currentBatchIndex = 0,
        selectedIndex = 0,
        onSearchValueChange = {},
        onBatchChange = {},
        onCategorySelect = {},
        onFilterClick = {},
        onClearAllClick = {},
        onDismiss = {}
    )
}

private fun SpecialFilter.toSpecialItemCloud() =
    SpecialItemCloud(id, displayName, "", "", "", parentId, "", code)
