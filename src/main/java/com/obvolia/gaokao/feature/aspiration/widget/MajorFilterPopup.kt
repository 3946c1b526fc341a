/*
 * Shows a bottom sheet for picking majors from three sources: a hot list, a two-pane category
 * browser, or search results. The caller owns the selection, so every tap goes out through
 * onFilterClick and the sheet redraws from the selectedList it is given back. A non-empty search
 * value swaps the tab pager and footer for search results. Otherwise the footer shows the selected
 * count and opens one of two nested sheets, held open by saveable flags: one lists chosen items
 * for single removal, and the other confirms before onClearAllClick runs. In the category browser,
 * children are found by matching parentCode to the code of the selected category.
 */
package com.obvolia.gaokao.feature.aspiration.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewScreenSizes
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.mj.data.college.model.result.MajorSearchResult
import com.obvolia.gaokao.R
import com.obvolia.gaokao.model.Filter
import com.obvolia.gaokao.model.MajorFilter
import com.obvolia.gaokao.model.SpecialFilter
import com.obvolia.gaokao.util.getBottomNavigationBarHeight
import com.obvolia.gaokao.util.getTopStatusBarHeight
import com.obvolia.gaokao.widget.button.LoginButton
import com.obvolia.gaokao.widget.input.SpecialSearchTextField
import com.obvolia.gaokao.widget.loading.LoadingStateView
import com.obvolia.gaokao.widget.nav.CommonTabPager

/**
 * Entry point of the sheet. Visibility is owned by the caller through sheetState and onDismiss,
 * and the only local state is the pair of flags for the nested sheets.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MajorFilterPopup(
    sheetState: SheetState,
    hotMajorFilterList: List<MajorFilter>,
    allMajorFilterList: List<MajorFilter>,
    allMajorTypeList: List<MajorFilter>,
    selectedList: List<Filter>,
    majorSearchValue: String,
    majorSearchIsLoading: Boolean,
    majorSearchResultList: List<MajorSearchResult>,
    onSearchValueChange: (String) -> Unit,
    onFilterClick: (Filter) -> Unit,
    onClearAllClick: () -> Unit,
    onDismiss: () -> Unit,
    onSingleClearClick: (Filter) -> Unit
) {
    // The top padding is 44dp plus the status bar height, so the expanded sheet never reaches the
    // top of the screen. A drag-down or an outside tap reports through onDismissRequest, the same
    // path as the close icon.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.padding(top = 44.dp + getTopStatusBarHeight()),
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
        containerColor = Color.White
    ) {
        // rememberSaveable keeps the chosen-list sheet open across configuration changes. Its
        // SheetState uses plain remember, and skipPartiallyExpanded makes it open straight to full
        // height.
        val showChosen = rememberSaveable { mutableStateOf(false) }
        val chosenSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // The clear-all confirmation follows the same pattern: a saveable flag plus a sheet state
        // that skips the partial height.
        val showClearAll = rememberSaveable { mutableStateOf(false) }
        val clearAllSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 28.dp)
        ) {
            Column(modifier = Modifier.padding(horizontal = 12.dp)) {
                Row {
                    Text(
                        text = "选择职业", color = Color(0xFF333333), fontSize = 16.sp
                    )
                    Spacer(
                        Modifier.weight(1f)
                    )
                    // Closing only calls onDismiss and rolls nothing back, because each selection
                    // already reached the caller when it was tapped.
                    Image(
                        painter = painterResource(R.drawable.score_input_close_icon),
                        contentDescription = "关闭",
                        modifier = Modifier
                            .align(alignment = Alignment.CenterVertically)
                            .pointerInput(Unit) {
                                detectTapGestures(
                                    onTap = {
                                        onDismiss()
                                    }
                                )
                            },
                    )
                }
                Spacer(
                    modifier = Modifier.height(11.dp)
                )
                Text(
                    text = "您可通过选择意向专业，来筛选出合适的可填报志愿",
                    color = Color(0xFF999999),
                    fontSize = 13.sp
                )
                Spacer(
                    modifier = Modifier.height(10.dp)
                )
            }
            // Created before the search branch, so the same scroll state is remembered while the
            // search text changes. It is used only by the search results.
            val scrollState = rememberScrollState()
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 14.dp),
            ) {
                SpecialSearchTextField(value = majorSearchValue, onValueChange = onSearchValueChange)
            }

            // Any non-empty text enters search mode. In search mode the pager and footer are not
            // composed, so the count, Clear All and Confirm are unavailable until the text is
            // cleared. LoadingStateView gets the caller's loading flag alongside the results page.
            if (majorSearchValue.isNotEmpty()) {
                LoadingStateView(
                    isLoading = majorSearchIsLoading,
                    modifier = Modifier.fillMaxSize(),
                ) {
                    MajorSearchResultPage(
                        scrollState = scrollState,
                        searchResults = majorSearchResultList,
                        selectedFilters = selectedList,
                        allMajorFilters = allMajorFilterList,
                        onFilterClick = onFilterClick
                    )
                }
            } else {
                Spacer(modifier = Modifier.height(10.dp))
                // The two tab titles map to pages by index: 0 builds the hot list, and any other
                // index builds the category browser. The pager starts on page 0 and takes all
                // height the column has left via weight(1f).
                CommonTabPager(
                    listOf("热门职业", "职业库"),
                    0,
                    modifier = Modifier.weight(1f)
                ) { index ->
                    if (index == 0) {
                        HotMajorFilterPage(
                            hotMajorFilterList = hotMajorFilterList,
                            selectedList = selectedList,
                            onFilterClick = onFilterClick
                        )
                    } else {
                        AllMajorFilterPage(
                            allMajorFilterList = allMajorFilterList,
                            allMajorTypeList = allMajorTypeList,
                            selectedList = selectedList,
                            onFilterClick = onFilterClick
                        )
                    }
                }
                Spacer(modifier = Modifier.height(5.dp))
                // The footer's bottom padding equals the navigation bar height, which keeps the
                // buttons above the system navigation area.
                val bottomH = getBottomNavigationBarHeight()
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White)
                        .shadow(
                            elevation = 2.dp,
                            ambientColor = Color.LightGray,
                            spotColor = Color.LightGray
                        )
                        .padding(top = 18.dp, bottom = bottomH)
                        .padding(horizontal = 12.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // The count mirrors selectedList.size through an effect keyed on the list. For
                    // that reason it reads 0 on the first frame and updates one frame after a
                    // change. For example, opening with three items selected shows "0/5" and then
                    // "3/5". The 5 is literal text.
                    val selectedCount = remember { mutableStateOf(0) }
                    LaunchedEffect(selectedList) {
                        selectedCount.value = selectedList.size
                    }
                    Row(
                        modifier = Modifier
                            .weight(1f)
                            .align(alignment = Alignment.CenterVertically)
                            .pointerInput(Unit) {
                                // Tapping the count opens the chosen-list sheet only when at least
                                // one item is counted. With 0 the tap does nothing.
                                detectTapGestures(
                                    onTap = {
                                        // 处理"已选 x/x"点击事件，显示底部弹窗
                                        if (selectedCount.value > 0) {
                                            showChosen.value = true
                                        }
                                    }
                                )
                            }
                    ) {
                        Spacer(modifier = Modifier.width(15.dp))
                        Text(
                            text = "已选 ", color = Color(0xFF333333), fontSize = 14.sp
                        )
                        Text(
                            text = "${selectedCount.value}/5",
                            color = Color(0xFF0078FE),
                            fontSize = 14.sp
                        )
                        Text(text = " 个", color = Color(0xFF333333), fontSize = 14.sp)
                        Image(
                            painter = painterResource(R.mipmap.ic_triangle_down_small_gray),
                            modifier = Modifier
                                .align(alignment = Alignment.CenterVertically)
                                .padding(start = 6.dp),
                            contentDescription = ""
                        )
                        Spacer(
                            modifier = Modifier.weight(1f),
                        )
                    }
                    // Clear All does not clear right away. It only raises the flag that shows the
                    // confirmation sheet further down.
                    LoginButton(
                        modifier = Modifier
                            .weight(1f)
                            .align(alignment = Alignment.CenterVertically),
                        text = "清除全部",
                        onClick = { showClearAll.value = true },
                        backgroundColor = Color(0xFFF7F8FC),
                        borderColor = Color(0xFFEBECF0),
                        textColor = Color(0xFF333333),
                        height = 43.dp,
                        cornerRadius = 6.dp
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    // Confirm just dismisses, because selections are already applied through
                    // onFilterClick as they are tapped.
                    LoginButton(
                        modifier = Modifier
                            .weight(1f)
                            .align(alignment = Alignment.CenterVertically),
                        text = "确定",
                        onClick = onDismiss,
                        height = 43.dp,
                        cornerRadius = 6.dp
                    )
                }
            }
        }
        // Passes allMajorTypeList in as allGrade2MajorFilterList. Dismiss and confirm both just
        // lower the flag, and removals reach the caller through onSingleClearClick.
        if (showChosen.value) {
            ChosenFilterPopup(
                type = "major",
                sheetState = chosenSheetState,
                allMajorFilterList = allMajorFilterList,
                allGrade2MajorFilterList = allMajorTypeList,
                selectedList = selectedList,
                onDismiss = { showChosen.value = false },
                onSingleClearClick = onSingleClearClick,
                onConfirm = { showChosen.value = false }
            )
        }

        // On confirm the flag is lowered first, and then the caller clears the selection.
        if (showClearAll.value) {
            ClearAllConfirmPopup(
                sheetState = clearAllSheetState,
                onDismiss = { showClearAll.value = false },
                onConfirm = {
                    showClearAll.value = false
                    onClearAllClick()
                }
            )
        }
    }
}

/**
 * Flat lazy list of hot majors. It has no state of its own, so selection marks come entirely from
 * selectedList.
 */
@Composable
fun HotMajorFilterPage(
    hotMajorFilterList: List<MajorFilter>,
    selectedList: List<Filter>,
    onFilterClick: (Filter) -> Unit
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 12.dp, end = 12.dp, bottom = 17.dp),
        contentPadding = PaddingValues(end = 12.dp)
    ) {
        // Each row is keyed by its code, with a null code mapped to an empty key. The value
        // returned by HotMajorFilterPageItem is invoked with this item scope and the row index to
        // draw that row.
        items(hotMajorFilterList.size, key = { hotMajorFilterList[it].code ?: "" }) { index ->
            HotMajorFilterPageItem(
                items = hotMajorFilterList,
                selectedList = selectedList,
                onFilterClick = onFilterClick
            )(this, index)
        }
    }
}

/**
 * This preview renders ExpandableSpecialList with the SpecialFilter test data, opened with its
 * second entry selected. It does not render the major popup.
 */
@PreviewScreenSizes
@Composable
fun MajorFilterPreview() {
    Box(modifier = Modifier.fillMaxSize()) {
        ExpandableSpecialList(
            grade3Special = SpecialFilter.TEST_LIST[0],
            allSpecialFilterList = SpecialFilter.TEST_LIST,
            selectedList = listOf(SpecialFilter.TEST_LIST[1]),
            onFilterClick = { _ -> },
            initiallyExpanded = true
        )
    }
}

/**
 * Two-pane browser: a fixed 110dp column of categories on the left and the chosen category's
 * children on the right. The chosen index uses plain remember starting at 0, so the first category
 * shows on entry and the choice resets when the page leaves composition.
 */
@Composable
fun AllMajorFilterPage(
    allMajorFilterList: List<MajorFilter>,
    allMajorTypeList: List<MajorFilter>,
    selectedList: List<Filter>,
    onFilterClick: (Filter) -> Unit
) {
    val selectedTypeIndex = remember { mutableStateOf(0) }
    // Each pane has its own scroll state, so scrolling the category list never moves the children
    // list, and the reverse.
    val leftScrollState = rememberScrollState()
    val rightScrollState = rememberScrollState()

    Row(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .width(110.dp)
                .fillMaxHeight()
                .background(Color(0xFFF7F8FC))
                .verticalScroll(leftScrollState)
        ) {
            // Tapping a tab stores its position. The right pane then reads the new index on
            // recomposition and passes that category to SubMajorList.
            allMajorTypeList.forEachIndexed { index, type ->
                val selected = selectedTypeIndex.value == index
                MajorTabItem(
                    isSelected = selected,
                    data = type,
                    onClick = { selectedTypeIndex.value = index }
                )
            }
        }

        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .verticalScroll(rightScrollState)
        ) {
            // selectedTypeIndex is looked up in allMajorTypeList. An empty list, or a list
            // shorter than the stored index, shows no children here.
            val filter = allMajorTypeList.getOrNull(selectedTypeIndex.value)
            if (filter != null) {
                SubMajorList(
                    father = filter,
                    allMajorFilterList = allMajorFilterList,
                    selectedList = selectedList,
                    onFilterClick = onFilterClick,
                    modifier = Modifier.padding(horizontal = 14.dp)
                )
            }
        }
    }
}

/**
 * One category tab. When selected it has a white background, bold blue text and a 2dp by 10dp blue
 * bar on its end edge. Otherwise it blends into the grey pane.
 */
@Composable
fun MajorTabItem(
    isSelected: Boolean,
    data: MajorFilter,
    onClick: () -> Unit
) {
    val backgroundColor = if (isSelected) Color.White else Color(0xFFF7F8FC)
    val textColor = if (isSelected) Color(0xFF0078FE) else Color(0xFF666666)

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .pointerInput(Unit) {
                detectTapGestures(
                    onTap = {
                        onClick()
                    }
                )
            },
        contentAlignment = Alignment.CenterStart
    ) {
        Row(
            modifier = Modifier
                .padding(start = 12.dp)
                .padding(vertical = 18.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = data.displayName,
                color = textColor,
                fontSize = 14.sp,
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Medium
            )
            Spacer(modifier = Modifier.width(5.dp))
        }
        if (isSelected) {
            Spacer(
                modifier = Modifier
                    .height(10.dp)
                    .width(2.dp)
                    .background(Color(0xFF0078FE))
                    .align(alignment = Alignment.CenterEnd)
            )
        }
    }
}

/**
 * Lists the children of one category with check marks. Child rows are taken from
 * allMajorFilterList by parentCode, and each tap sends that child to onFilterClick.
 */
@Composable
fun SubMajorList(
    father: MajorFilter,
    allMajorFilterList: List<MajorFilter>,
    selectedList: List<Filter>,
    modifier: Modifier = Modifier,
    onFilterClick: (Filter) -> Unit
) {
    // A snapshot-state list, so refilling it in the effect below recomposes the rows and the count
    // text.
    val majorList = remember { mutableStateListOf<MajorFilter>() }
    // Recreated whenever selectedList changes. Because derivedStateOf also reads majorList, it
    // re-evaluates when the children load. It is true when every child code appears among the
    // selected MajorFilter codes, and false when there are no children. For example, children A
    // and B with A, B and C selected give true; with only A selected, false.
    val expandFlag = remember(selectedList) {
        derivedStateOf {
            if (majorList.isEmpty()) false
            else {
                val majorCodeSet = majorList.map { it.code }.toSet()
                val selectedCodeSet =
                    selectedList.filterIsInstance<MajorFilter>().map { it.code }.toSet()
                selectedCodeSet.containsAll(majorCodeSet)
            }
        }
    }

    // Keyed on father and allMajorFilterList. The children are rebuilt when the selected type or
    // the full list changes. On the first frame the list is empty and the count shows 0.
    LaunchedEffect(father, allMajorFilterList) {
        // Clearing before adding keeps the previous category's children from mixing in when the
        // father changes.
        majorList.clear()
        val parentCode = father.code
        // A child belongs to this category when its parentCode equals the father's code. If no
        // entry matches, the list stays empty and the header shows 0.
        val matched = allMajorFilterList.filter { it.parentCode == parentCode }
        majorList.addAll(matched)
    }
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        // 一级标题：两端对齐文本（仅展示）
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 18.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = father.displayName,
                color = Color(0xFF333333),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The count follows majorList, so it tracks the loaded children, not the number
                // selected.
                Text(
                    text = "${majorList.size}个职业", color = Color(0xFF0078FE), fontSize = 12.sp
                )
            }
        }
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(Color(0xFFF9F9F9))
        )
        // 列表容器
        Column {
            // A row is marked selected when any MajorFilter in selectedList has the same code.
            // Filter entries of other types are ignored.
            majorList.forEach { major ->
                val selected =
                    selectedList.filterIsInstance<MajorFilter>().find { it.code == major.code } != null
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .pointerInput(major) {
                            detectTapGestures(
                                onTap = {
                                    onFilterClick(major)
                                }
                            )
                        }
                        .padding(start = 20.dp, top = 18.dp, bottom = 18.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = major.displayName, color = Color(0xFF666666), fontSize = 12.sp
                    )
                    // The check icon and its content description switch together, so the selected
                    // state is also announced.
                    Image(
                        painter = painterResource(
                            if (selected) R.drawable.shape_special_check else R.drawable.shape_special_uncheck
                        ),
                        contentDescription = if (selected) "选中" else "未选中"
                    )
                }
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(Color(0xFFF9F9F9))
                )
            }
        }
    }
}

/**
 * Major search results. Each result is looked up by code in allMajorFilters; a tap selects or unselects
 * that filter, and a result with no matching filter can't be selected.
 */
@Composable
fun MajorSearchResultPage(
    scrollState: androidx.compose.foundation.ScrollState,
    searchResults: List<MajorSearchResult>,
    selectedFilters: List<Filter>,
    allMajorFilters: List<MajorFilter>,
    onFilterClick: (Filter) -> Unit
) {
    // With no results, a tips view fills the space and the function returns before building the
    // list. This branch is shown only once loading has finished, because the page sits inside
    // LoadingStateView.
    if (searchResults.isEmpty()) {
        EmptyTipsView(tips = "暂无职业信息", modifier = Modifier.fillMaxSize())
        return
    }
    // Uses the scroll state passed in from the popup, so the position is kept as the query
    // changes.
    Column(modifier = Modifier.fillMaxSize().verticalScroll(scrollState)) {
        searchResults.forEach { result ->
            val filter = allMajorFilters.firstOrNull { it.code == result.code }
            // A result with no matching filter always shows as unselected.
            val isSelected = filter != null && selectedFilters.filterIsInstance<MajorFilter>().any { it.code == filter.code }
            Row(
                Modifier
                    .fillMaxWidth()
                    .pointerInput(filter) { detectTapGestures(onTap = { filter?.let(onFilterClick) }) }
                    .padding(start = 14.dp, end = 14.dp, top = 15.dp, bottom = 15.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(Modifier.weight(1f)) {
                    // A missing name shows an empty line instead of failing.
                    Text(result.name ?: "", color = Color(0xFF333333), fontSize = 14.sp, fontWeight = FontWeight.Bold)
                    // isNullOrEmpty lets the compiler smart-cast parentName to non-null inside the
                    // branch. Results without a parent name get a single-line row.
                    if (!result.parentName.isNullOrEmpty()) {
                        Text(result.parentName, color = Color(0xFF999999), fontSize = 12.sp)
                    }
                }
                Image(
                    painterResource(if (isSelected) R.drawable.shape_special_check else R.drawable.shape_special_uncheck),
                    if (isSelected) "选中" else "未选中"
                )
            }
            // The divider sits after every result, including the last one.
            Spacer(Modifier.fillMaxWidth().height(1.dp).background(Color(0xFFF9F9F9)))
        }
    }
}
