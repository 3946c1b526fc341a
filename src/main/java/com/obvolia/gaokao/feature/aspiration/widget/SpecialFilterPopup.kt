/*
 * Builds the bottom sheet for choosing majors. The caller owns all filter state: each tap reports
 * a `Filter` through `onFilterClick`, and the `selectedList` passed back in decides every
 * checkmark and count. A non-empty search value replaces the tab pager and footer with
 * `SpecialSearchResultItem` rows. Otherwise two tabs show `HotSpecialFilterPage` or
 * `AllSpecialFilterPage`. `AllSpecialFilterPage` narrows `allSpecialFilterList` by `parentId` to
 * the categories under the chosen grade-2 tab. `ExpandableSpecialList` narrows it again to each
 * category's children. The footer counts selected `SpecialFilter` entries and opens
 * `ChosenFilterPopup` or `ClearAllConfirmPopup`, which sit outside the main column so they stack
 * above it.
 */
package com.obvolia.gaokao.feature.aspiration.widget

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage
import com.mj.data.college.model.result.SpecialSearchResult
import com.obvolia.gaokao.R
import com.obvolia.gaokao.model.Filter
import com.obvolia.gaokao.model.SpecialFilter
import com.obvolia.gaokao.util.bottomNavigationBarHeight
import com.obvolia.gaokao.util.topStatusBarHeight
import com.obvolia.gaokao.widget.button.LoginButton
import com.obvolia.gaokao.widget.input.SpecialSearchTextField
import com.obvolia.gaokao.widget.loading.LoadingStateView
import com.obvolia.gaokao.widget.nav.CommonTabPager

/**🌟 专业筛选弹窗（支持多选） */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SpecialFilterPopup(
    sheetState: SheetState,
    allSpecialFilterList: List<SpecialFilter>,
    allGrade2SpecialFilterList: List<SpecialFilter>,
    hotGrade3SpecialFilterList: List<SpecialFilter>,
    selectedList: List<Filter>,
    specialSearchValue: String,
    specialSearchIsLoading: Boolean,
    specialSearchResultList: List<SpecialSearchResult>,
    onSearchValueChange: (String) -> Unit,
    onFilterClick: (Filter) -> Unit,
    onClearAllClick: () -> Unit,
    onDismiss: () -> Unit,
    onClearByTypeClick: (String) -> Unit,
    onClearBySpecialGrand2Click: (String) -> Unit,
    onSingleClearClick: (Filter) -> Unit,
) = ModalBottomSheet(
    onDismissRequest = onDismiss,
    modifier = Modifier.padding(top = 44.dp + topStatusBarHeight),
    sheetState = sheetState,
    shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
    containerColor = Color.White,
    dragHandle = null
) {
    // Shared by the header block and the footer row, so their left and right edges line up.
    val paddingHorizontal = 12.dp
    //是否显示已选择的筛选列表
    var isShowChosenFilterPopup by rememberSaveable { mutableStateOf(false) }
    // Remembered here rather than inside the `if` below, so the same state object is reused each
    // time the chosen-list sheet is shown again; `skipPartiallyExpanded` makes it open straight to
    // full height.
    val chosenFilterSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    //清除全部确认弹窗
    var clearAllConfirmPopupVisible by rememberSaveable { mutableStateOf(false) }
    // Same arrangement as `chosenFilterSheetState`, for the clear-all confirmation sheet.
    val clearAllConfirmSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Top padding of 28dp sits inside the sheet, which itself starts 44dp plus the status bar
    // height below the top of the screen.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 28.dp)
    ) {
        // Header block: title row with close icon, then a grey hint line.
        Column(
            modifier = Modifier.padding(horizontal = paddingHorizontal)
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = "选择专业",
                    color = Color(0xFF333333),
                    fontSize = 16.sp
                )
                // The weighted spacer takes all free width, pushing the close icon to the right
                // edge.
                Spacer(modifier = Modifier.weight(1f))
                Image(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .pointerInput(Unit) {
                            // Tapping the close icon dismisses the whole sheet through the same
                            // callback as a scrim tap or swipe-down.
                            detectTapGestures(onTap = {
                                onDismiss()
                            })
                        },
                    painter = painterResource(R.drawable.score_input_close_icon),
                    contentDescription = "关闭"
                )
            }
            Spacer(modifier = Modifier.height(11.dp))
            Text(
                text = "您可通过选择意向专业，来筛选出合适的可填报志愿",
                color = Color(0xFF999999),
                fontSize = 13.sp
            )
            Spacer(modifier = Modifier.height(10.dp))
        }
        //搜索框
        val scrollState = rememberScrollState()
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 14.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Controlled field: it shows `specialSearchValue` and reports edits through
            // `onSearchValueChange`. The caller must feed the new text back in, because the branch
            // below switches on that value.
            SpecialSearchTextField(specialSearchValue, onValueChange = onSearchValueChange)
        }
        //有搜索内容时展示搜索结果
        if (specialSearchValue.isNotEmpty()) {
            // Any non-empty text swaps out the tab pager and the footer, so the selected count,
            // clear-all and confirm are hidden while searching. `LoadingStateView` receives the
            // loading flag, and the content lambda picks between an empty tip and the result rows.
            LoadingStateView(
                isLoading = specialSearchIsLoading,
                modifier = Modifier.fillMaxSize()
            ) {
                // An empty result list shows the tip instead of rows.
                if (specialSearchResultList.isEmpty()) {
                    EmptyTipsView(tips = "暂无专业信息", modifier = Modifier.fillMaxSize())
                } else {
                    // The inner column is weighted and scrolls with `scrollState`. That state is
                    // remembered above this branch, so it is kept while the view switches between
                    // search mode and tab mode.
                    Column(modifier = Modifier.fillMaxSize()) {
                        //搜索结果列表
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .weight(1f)
                                .verticalScroll(scrollState),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // Null fields become empty strings so the row can test them with
                            // `isNotEmpty`. The result's `id` is passed as the code that the row
                            // looks up in `allSpecialFilterList`.
                            specialSearchResultList.forEachIndexed { index, it ->
                                //高校logo
                                val schoolLogo = it.schoolLogo ?: ""
                                //高校名称
                                val schoolName = it.schoolName ?: ""
                                //专业代码
                                val specialCode = it.id ?: ""
                                //专业名称
                                val specialName = it.name ?: ""
                                // A divider goes above every row except the first, so lines only
                                // separate rows. For three results, indices 1 and 2 get one.
                                val showTopDivider = index != 0
                                SpecialSearchResultItem(
                                    allSpecialFilterList, schoolLogo,
                                    schoolName, specialName,
                                    specialCode, selectedList,
                                    onFilterClick, showTopDivider
                                )
                            }
                        }
                    }
                }
            }
        } else {
            // Tab mode: shown only while the search text is empty.
            Spacer(modifier = Modifier.height(10.dp))
            //专业列表
            val tabTitles = listOf("热门填报", "专业库")
            // Starts on tab 0. `weight(1f)` lets the pager fill the height between the search
            // field and the footer. Any page index other than 0 renders the library page.
            CommonTabPager(
                tabTitles,
                0,
                modifier = Modifier.weight(1f)
            ) { pageIndex ->
                if (pageIndex == 0) {
                    //热门填报
                    HotSpecialFilterPage(
                        allSpecialFilterList,
                        hotGrade3SpecialFilterList,
                        selectedList,
                        onFilterClick
                    )
                } else {
                    //全部专业
                    AllSpecialFilterPage(
                        allSpecialFilterList,
                        allGrade2SpecialFilterList,
                        selectedList,
                        onFilterClick
                    )
                }
            }
            // Small gap before the footer bar.
            Spacer(modifier = Modifier.height(5.dp))
            //底部栏：清除全部 + 确定
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .shadow(2.dp, ambientColor = Color.LightGray, spotColor = Color.LightGray)
                    .padding(
                        start = paddingHorizontal,
                        end = paddingHorizontal,
                        top = 18.dp,
                        bottom = bottomNavigationBarHeight
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                //已选个数
                var selectedCount by remember { mutableStateOf(0) }
                // Recounts whenever `selectedList` changes. Only `SpecialFilter` entries count, so
                // other filter kinds in the shared list are ignored; two `SpecialFilter` items
                // plus one other `Filter` give 2. The count is written after composition, so it
                // shows 0 for the first frame.
                LaunchedEffect(selectedList) {
                    // Reset first because the loop below increments the state in place. Without
                    // the reset, each change would add to the old total.
                    selectedCount = 0
                    selectedList.forEach {
                        when (it) {
                            is SpecialFilter -> {
                                selectedCount++
                            }
                            else -> {}
                        }
                    }
                }
                // The "selected N" area: a tap opens or closes the chosen-list sheet, but only
                // when at least one major is selected.
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .align(Alignment.CenterVertically)
                        .pointerInput(Unit) {
                            detectTapGestures(onTap = {
                                if (selectedCount > 0) {
                                    // Toggles, so a second tap on the same area closes the sheet
                                    // again.
                                    isShowChosenFilterPopup = !isShowChosenFilterPopup
                                }
                            })
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Leading inset before the label.
                    Spacer(modifier = Modifier.width(15.dp))
                    Text(text = "已选 ", color = Color(0xFF333333), fontSize = 14.sp)
                    // Only the number is blue; the text on either side stays dark grey.
                    Text(text = "$selectedCount", color = Color(0xFF0078FE), fontSize = 14.sp)
                    Text(text = " 个", color = Color(0xFF333333), fontSize = 14.sp)
                    // Decorative arrow with an empty description.
                    Image(
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .padding(start = 6.dp),
                        painter = painterResource(R.drawable.shape_arrow_down_blue),
                        contentDescription = ""
                    )
                    // The weighted spacer keeps this tappable area at its full weighted width,
                    // whatever the label length.
                    Spacer(modifier = Modifier.weight(1f))
                }
                //清除全部
                LoginButton(
                    text = "清除全部",
                    onClick = { clearAllConfirmPopupVisible = true },
                    modifier = Modifier
                        .weight(1f)
                        .align(Alignment.CenterVertically),
                    backgroundColor = Color(0xFFF7F8FC),
                    pressedBackgroundColor = Color(0xFFEBECF0),
                    textColor = Color(0xFF333333), height = 43.dp, horizontalPadding = 6.dp
                )
                // Gap between the two buttons. The confirm button only dismisses, since every
                // selection was already reported through `onFilterClick` when it was tapped.
                Spacer(modifier = Modifier.width(10.dp))
                //确定
                LoginButton(text = "确定",
                    onClick = onDismiss,
                    modifier = Modifier
                        .weight(1f)
                        .align(Alignment.CenterVertically),
                    height = 43.dp, horizontalPadding = 6.dp
                )
            }
        }
    }
    //✅ 已选专业列表展示弹窗
    if (isShowChosenFilterPopup) {
        // Opened from the footer count. The "special" type is passed in, and clearing a group is
        // routed to `onClearBySpecialGrand2Click`. Confirm and dismiss both just hide this sheet,
        // leaving the main sheet open.
        ChosenFilterPopup(
            type = "special",
            sheetState = chosenFilterSheetState,
            allSpecialFilterList = allSpecialFilterList,
            allGrade2SpecialFilterList = allGrade2SpecialFilterList,
            selectedList = selectedList, onClearByTypeClick = onClearBySpecialGrand2Click,
            onSingleClearClick = onSingleClearClick,
            onConfirm = { isShowChosenFilterPopup = false },
            onDismiss = { isShowChosenFilterPopup = false })
    }
    //✅ 清除全部确认弹窗
    if (clearAllConfirmPopupVisible) {
        // Clear-all runs only from this confirmation. Confirm hides the confirmation and then
        // calls `onClearAllClick`; dismiss only hides it.
        ClearAllConfirmPopup(
            sheetState = clearAllConfirmSheetState,
            onDismiss = { clearAllConfirmPopupVisible = false },
            onConfirm = {
                clearAllConfirmPopupVisible = false
                onClearAllClick()
            }
        )
    }
}

/**
 * 热门填报专业列表页
 */
@Composable
fun HotSpecialFilterPage(
    allSpecialFilterList: List<SpecialFilter>,
    hotGrade3SpecialFilterList: List<SpecialFilter>,
    selectedList: List<Filter>,
    onFilterClick: (Filter) -> Unit
) {
    // Outer inset applied on all but the top.
    val paddingHorizontal = 12.dp
    // Bottom inset, keeping the last row off the footer bar.
    val paddingBottom = 17.dp
    // The modifier pads both sides by 12dp, and `contentPadding` adds another 12dp at the end
    // inside the scrolled content.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = paddingHorizontal, end = paddingHorizontal, bottom = paddingBottom),
        contentPadding = PaddingValues(end = paddingHorizontal),
    ) {
        // One item per hot grade-3 entry, keyed by id with null mapped to an empty string.
        // Lazy-list keys must be unique, so ids must differ and at most one may be null.
        items(hotGrade3SpecialFilterList.size, key = {
            hotGrade3SpecialFilterList[it].id ?: ""
        }) {
            // Builds a renderer from the lists and callback, then invokes it with the item index
            // to draw that row.
            with(HotSpecialItemContent(
                hotGrade3SpecialFilterList, allSpecialFilterList,
                selectedList, onFilterClick
            )) { invoke(it) }
        }
    }
}

/**
 * Shows one grade-3 category as a tappable header with its child count and an arrow. Expanding it
 * reveals a select-all row and one check row per child. Children are the entries of
 * `allSpecialFilterList` whose `parentId` equals the category's `id`. Selection is matched by
 * `code`.
 */
@Composable
fun ExpandableSpecialList(
    grade3Special: SpecialFilter,
    allSpecialFilterList: List<SpecialFilter>,
    selectedList: List<Filter>,
    modifier: Modifier = Modifier,
    onFilterClick: (Filter) -> Unit,
    initiallyExpanded: Boolean = false
) {
    // 子项列表
    val specialList = remember { mutableStateListOf<SpecialFilter>() }
    // `initiallyExpanded` only seeds this state; the effect below writes it afterwards.
    var isExpanded by remember { mutableStateOf(initiallyExpanded) }
    // Runs when the item enters composition and whenever `grade3Special` changes. It collapses the
    // item and rebuilds the child list from scratch. Until it runs, the list is empty, so the
    // header reads "0" for one frame.
    LaunchedEffect(grade3Special) {
        isExpanded = false
        specialList.clear()
        specialList.addAll(
            allSpecialFilterList.filter {
                grade3Special.id == it.parentId
            }
        )
    }
    // 是否全选
    val isAllSelected by remember(selectedList) {
        // Remembered per `selectedList` instance and re-derived when the snapshot child list
        // changes.
        derivedStateOf {
            // A category with no children never shows as fully selected.
            if (specialList.isEmpty()) return@derivedStateOf false
            // Compares by code. With children {A, B}, selected codes {A, B, C} give true, and {A}
            // gives false.
            val selectedCodes = selectedList.filterIsInstance<SpecialFilter>().map { it.code }.toSet()
            val specialCodes = specialList.map { it.code }.toSet()
            selectedCodes.containsAll(specialCodes)
        }
    }
    // 箭头旋转动画
    val arrowRotation by
    animateFloatAsState(if (isExpanded) 180f else 0f, animationSpec = tween(300))

    // The arrow angle animates between 0 and 180 degrees over 300ms, following `isExpanded`.
    Column(modifier = modifier.fillMaxWidth()) {
        // 主标题行（可点击展开/收起）
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .pointerInput(Unit) {
                    // Tapping anywhere on the header row flips expansion.
                    detectTapGestures(onTap = {
                        isExpanded = !isExpanded
                    })
                }
                .padding(vertical = 18.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Category name in bold; its children appear in lighter grey below when expanded.
            Text(
                text = grade3Special.displayName,
                color = Color(0xFF333333),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The child count comes from the rebuilt list, not from any stored total.
                Text(
                    text = "${specialList.size}个专业",
                    color = Color(0xFF0078FE),
                    fontSize = 12.sp
                )
                // The arrow is tinted blue while expanded and grey while collapsed. Its content
                // description also flips.
                Image(
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .rotate(arrowRotation),
                    painter = painterResource(R.drawable.shape_arrow_down_blue),
                    contentDescription = if (isExpanded) "收起" else "展开",
                    colorFilter = ColorFilter.tint(
                        if (isExpanded) Color(0xFF0078FE) else Color(0xFF999999)
                    )
                )
            }
        }
        // 分割线
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(Color(0xFFF9F9F9))
        )
        // 展开的内容区域
        AnimatedVisibility(
            visible = isExpanded,
            enter = expandVertically() + fadeIn(),
            exit = shrinkVertically() + fadeOut()
        ) {
            // Select-all row, divider, then the children, all in one non-lazy column inside the
            // parent scroll.
            Column {
                // 全选子项
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .pointerInput(selectedList) {
                            // Keyed on `selectedList`, so the gesture restarts with the current
                            // list instead of the one captured earlier. `onFilterClick` is treated
                            // as a toggle. If all children are selected, it is called for each
                            // selected child to clear them. Otherwise it is called only for the
                            // unselected ones. With children A, B, C and only A selected, it fires
                            // for B and C.
                            detectTapGestures(onTap = {
                                if (isAllSelected) {
                                    specialList.forEach {
                                        // Clearing path: only children found in `selectedList` by
                                        // code are clicked.
                                        val isSelected = selectedList.any { selectedSpecial ->
                                            selectedSpecial is SpecialFilter && selectedSpecial.code == it.code
                                        }
                                        if (isSelected) {
                                            onFilterClick(it)
                                        }
                                    }
                                } else {
                                    // Filling path: children already selected are skipped, so they
                                    // are not toggled off.
                                    specialList.forEach {
                                        val isSelected = selectedList.any { selectedSpecial ->
                                            selectedSpecial is SpecialFilter && selectedSpecial.code == it.code
                                        }
                                        if (!isSelected) {
                                            onFilterClick(it)
                                        }
                                    }
                                }
                            })
                        }
                        .padding(start = 20.dp, top = 18.dp, bottom = 18.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The select-all icon below follows `isAllSelected`, not the individual rows.
                    Text(
                        text = "全选",
                        color = Color(0xFF666666),
                        fontSize = 12.sp
                    )
                    // 选择图标
                    Image(
                        painter = painterResource(
                            if (isAllSelected) R.drawable.shape_special_check else R.drawable.shape_special_uncheck
                        ),
                        contentDescription = if (isAllSelected) "选中" else "未选中"
                    )
                }
                // 分割线
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(Color(0xFFF9F9F9))
                )
                // 子项列表
                specialList.forEach { specialFilter ->
                    val isSelected = selectedList.any { selectedSpecial ->
                        selectedSpecial is SpecialFilter && selectedSpecial.code == specialFilter.code
                    }
                    // A child row: a tap reports this child, and its checkmark comes from a code
                    // match against `selectedList`. The gesture is keyed on the child filter so
                    // each row keeps its own target.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .pointerInput(specialFilter) {
                                detectTapGestures(onTap = {
                                    onFilterClick(specialFilter)
                                })
                            }
                            .padding(start = 20.dp, top = 18.dp, bottom = 18.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Lighter grey and smaller than the bold category header.
                        Text(
                            text = specialFilter.displayName,
                            color = Color(0xFF666666),
                            fontSize = 12.sp
                        )
                        // 选择图标
                        Image(
                            painter = painterResource(
                                if (isSelected) R.drawable.shape_special_check else R.drawable.shape_special_uncheck
                            ),
                            contentDescription = if (isSelected) "选中" else "未选中"
                        )
                    }
                    //底部分割线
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
}

/**
 * Preview of one category, expanded, with the second test entry pre-selected and a no-op click.
 */
@Suppress("FunctionName")
@Preview(showBackground = false)
@Composable
fun SpecialFilterPreview() {
    // Top-start alignment, so the list renders from the preview's top edge.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // Passes the full test list as both the category source and the child source.
        ExpandableSpecialList(
            SpecialFilter.TEST_LIST[0], SpecialFilter.TEST_LIST,
            listOf(SpecialFilter.TEST_LIST[1]),
            onFilterClick = { },
            initiallyExpanded = true
        )
    }
}

/**
 * 专业库列表页
 */
@Composable
fun AllSpecialFilterPage(
    allSpecialFilterList: List<SpecialFilter>,
    allGrade2SpecialFilterList: List<SpecialFilter>,
    selectedList: List<Filter>,
    onFilterClick: (Filter) -> Unit
) {
    //二级分类索引
    var grade2FilterIndex by remember { mutableStateOf(0) }
    // Separate scroll states let the category column and the major column scroll independently.
    val leftScrollState = rememberScrollState()
    val rightScrollState = rememberScrollState()
    // Grade-3 categories under the chosen grade-2 tab. The list is filled by the effect below and
    // starts empty.
    val grade3SpecialFilterList = remember { mutableStateListOf<SpecialFilter>() }
    // Rebuilt on first composition and whenever the tab index changes. The bounds check skips the
    // rebuild when the index is past the end. With an empty grade-2 list, the right column stays
    // empty.
    LaunchedEffect(grade2FilterIndex) {
        // Guards the indexing below against an out-of-range tab index.
        if (grade2FilterIndex < allGrade2SpecialFilterList.size) {
            grade3SpecialFilterList.clear()
            grade3SpecialFilterList.addAll(
                allSpecialFilterList.filter { allGrade2SpecialFilterList[grade2FilterIndex].id == it.parentId }
            )
        }
    }
    // Left column of grade-2 tabs, right column of expandable categories.
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Fixed 110dp column with a tinted background; the selected tab turns white against it.
        Column(
            modifier = Modifier
                .width(110.dp)
                .fillMaxHeight()
                .background(Color(0xFFF7F8FC))
                .verticalScroll(leftScrollState)
        ) {
            // The tab whose position equals the stored index is highlighted. A tap stores that
            // position, which triggers the effect above.
            allGrade2SpecialFilterList.forEachIndexed { index, filter ->
                val isSelected = grade2FilterIndex == index
                ChosenSpecialTabItem(
                    isSelected,
                    filter
                ) { grade2FilterIndex = index }
            }
        }
        // Takes the remaining width and stacks one expandable list per grade-3 category.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .verticalScroll(rightScrollState)
        ) {
            // Each category gets the full list and `selectedList`, so it can find its own children
            // and checkmarks.
            grade3SpecialFilterList.forEach { filter ->
                ExpandableSpecialList(
                    grade3Special = filter,
                    allSpecialFilterList = allSpecialFilterList,
                    selectedList = selectedList,
                    modifier = Modifier.padding(horizontal = 14.dp),
                    onFilterClick = onFilterClick
                )
            }
        }
    }
}

/**
 * 专业分类Tab
 */
@Composable
fun ChosenSpecialTabItem(
    isSelected: Boolean,
    data: SpecialFilter,
    onClick: () -> Unit
) {
    //背景色
    val backgroundColor = if (isSelected) Color.White else Color(0xFFF7F8FC)
    //文本颜色
    val textColor = if (isSelected) Color(0xFF0078FE) else Color(0xFF666666)
    // The whole tab width is tappable, and the background shows whether it is selected.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .pointerInput(Unit) {
                // Forwards the tap; the parent decides what selecting the tab means.
                detectTapGestures(onTap = {
                    onClick()
                })
            },
        contentAlignment = Alignment.CenterStart
    ) {
        // Row inset 12dp from the start and 18dp vertically.
        Row(
            modifier = Modifier
                .padding(start = 12.dp)
                .padding(vertical = 18.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The selected tab uses bold blue text; the others use medium grey.
            Text(
                text = data.displayName,
                color = textColor,
                fontSize = 14.sp,
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Medium
            )
            // Trailing gap after the label.
            Spacer(modifier = Modifier.width(5.dp))
        }
        // The selected tab also gets a 2x10dp blue bar at its right edge.
        if (isSelected) {
            // Vertically centred in the tab by `CenterEnd` alignment.
            Spacer(
                modifier = Modifier
                    .height(10.dp)
                    .width(2.dp)
                    .background(Color(0xFF0078FE))
                    .align(Alignment.CenterEnd)
            )
        }
    }
}

/** Centred grey tip shown where a list has nothing to show. */
@Composable
fun EmptyTipsView(tips: String, modifier: Modifier = Modifier) {
    // Size comes entirely from the caller's modifier; the text is centred within it.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Text(text = tips, color = Color(0xFF999999), fontSize = 14.sp)
    }
}

/**
 * One special search result. Its special is looked up by id in allSpecialFilterList; a tap selects or
 * unselects that filter, and a result with no matching filter can't be selected.
 */
@Composable
fun SpecialSearchResultItem(
    allSpecialFilterList: List<SpecialFilter>,
    schoolLogo: String,
    schoolName: String,
    specialName: String,
    specialCode: String,
    selectedList: List<Filter>,
    onFilterClick: (Filter) -> Unit,
    showTopDivider: Boolean
) {
    // The first filter whose `id` equals the result's code. A result with no match leaves `filter`
    // null.
    val filter = allSpecialFilterList.firstOrNull { it.id == specialCode }
    // Matched by `id` among `SpecialFilter` entries only. A null lookup is never shown as
    // selected.
    val isSelected = filter != null && selectedList.filterIsInstance<SpecialFilter>().any { it.id == filter.id }
    // Optional separator above this row, chosen by the caller.
    if (showTopDivider) {
        Spacer(Modifier.fillMaxWidth().height(1.dp).background(Color(0xFFF9F9F9)))
    }
    // The gesture is keyed on the looked-up filter, so the tap target follows a changed lookup.
    Row(
        Modifier
            .fillMaxWidth()
            .pointerInput(filter) { detectTapGestures(onTap = { filter?.let(onFilterClick) }) }
            .padding(horizontal = 14.dp, vertical = 15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The logo and its spacer appear only for a non-empty logo string. Without one, the text
        // starts at the row edge.
        if (schoolLogo.isNotEmpty()) {
            // Loads the logo from the given string, using the school name as its description.
            AsyncImage(model = schoolLogo, contentDescription = schoolName, modifier = Modifier.size(30.dp))
            Spacer(Modifier.width(8.dp))
        }
        // Text column takes the width left over by the logo and the check icon.
        Column(Modifier.weight(1f)) {
            // Major name in bold; it is always drawn, even when empty.
            Text(specialName, color = Color(0xFF333333), fontSize = 14.sp, fontWeight = FontWeight.Bold)
            // The school line is omitted when the name is empty.
            if (schoolName.isNotEmpty()) {
                Text(schoolName, color = Color(0xFF999999), fontSize = 12.sp)
            }
        }
        // Check icon mirrors `isSelected` computed above.
        Image(
            painterResource(if (isSelected) R.drawable.shape_special_check else R.drawable.shape_special_uncheck),
            if (isSelected) "选中" else "未选中"
        )
    }
}
