/*
 * Builds a bottom-sheet filter for choosing schools, with two tabs (school province and school
 * type), a footer with the chosen count, a clear-all button and a confirm button, and two nested
 * sheets for listing or clearing the chosen filters. Every list and the current `selectedList`
 * come from the caller, and nothing here changes the selection itself. Each tap is passed out
 * through callbacks such as `onFilterClick`, so a chip's highlight and the footer count change
 * only when the caller passes back a new `selectedList`. The two nested sheets are driven by
 * boolean flags kept inside `SchoolFilterContent`. `ProvinceFilterWidget` draws every grid
 * section, including the ones that are not provinces.
 */
package com.obvolia.gaokao.feature.aspiration.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obvolia.gaokao.R
import com.obvolia.gaokao.model.Filter
import com.obvolia.gaokao.model.Province
import com.obvolia.gaokao.model.ProvinceFilter
import com.obvolia.gaokao.model.SchoolBatchFilter
import com.obvolia.gaokao.model.SchoolLabelFilter
import com.obvolia.gaokao.model.SchoolNatureFilter
import com.obvolia.gaokao.model.SchoolTypeFilter
import com.obvolia.gaokao.util.bottomNavigationBarHeight
import com.obvolia.gaokao.util.topStatusBarHeight
import com.obvolia.gaokao.widget.button.LoginButton
import com.obvolia.gaokao.widget.grid.AdaptiveGridLayout
import com.obvolia.gaokao.widget.nav.CommonTabPager

/**
 * Lays out the tab pager above a fixed footer and owns the open/closed flags for the
 * chosen-filters sheet and the clear-all confirmation sheet. `showAll` is passed on as
 * `showBatch`, so the batch section appears only when it is true, which is the default here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SchoolFilterContent(
    showAll: Boolean = true,
    province: Province?,
    hotProvinceList: List<Filter>,
    schoolTypeFilterList: List<Filter>,
    schoolNatureFilterList: List<Filter>,
    schoolLabelFilterList: List<Filter>,
    schoolBatchFilterList: List<Filter>,
    selectedList: List<Filter>,
    onFilterClick: (Filter) -> Unit,
    onClearAllClick: () -> Unit,
    onDismiss: () -> Unit,
    onClearByTypeClick: (String) -> Unit,
    onSingleClearClick: (Filter) -> Unit
) {
    // The flags use rememberSaveable, so an open nested sheet stays open across recreation. Both
    // sheet states skip the partially expanded position, so those sheets open fully.
    var showChosenPopup by rememberSaveable { mutableStateOf(false) }
    val chosenSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    var showClearAll by rememberSaveable { mutableStateOf(false) }
    val clearAllSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    Column(modifier = Modifier.fillMaxWidth()) {
        // `weight(1f)` gives the pager all the height the footer does not use, which keeps the
        // footer at the bottom. The content lambda picks a page by index: 0 shows provinces and
        // any other index shows the type page.
        CommonTabPager(
            listOf("院校省份", "院校类型"),
            0,
            Modifier
                .weight(1f)
                .padding(horizontal = 12.dp)
        ) { pageIndex ->
            if (pageIndex == 0) {
                SchoolProvinceFilterPage(
                    province,
                    hotProvinceList,
                    selectedList,
                    onFilterClick
                )
            } else {
                // With `showAll` false, as `SchoolFilterPopup` passes it, the batch grid is hidden
                // even if `schoolBatchFilterList` has entries.
                SchoolTypeFilterPage(
                    showAll,
                    schoolTypeFilterList,
                    schoolNatureFilterList,
                    schoolLabelFilterList,
                    schoolBatchFilterList,
                    selectedList,
                    onFilterClick
                )
            }
        }
        Spacer(modifier = Modifier.height(5.dp))
        // The footer's bottom padding is `bottomNavigationBarHeight` on top of the 18 dp top
        // padding, so its buttons sit above that inset.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .shadow(2.dp, ambientColor = Color.LightGray, spotColor = Color.LightGray)
                .padding(
                    top = 18.dp,
                    bottom = bottomNavigationBarHeight
                )
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // `chosenCount` is a plain remember, not saveable, and is set from a LaunchedEffect
            // keyed on `selectedList`. It reads 0 on the first frame and updates once the effect
            // runs, and again on each new list. For example, a list holding two ProvinceFilter
            // items and one filter of another kind gives 2.
            var chosenCount by remember { mutableStateOf(0) }
            // Count only the filter kinds offered by this popup
            LaunchedEffect(selectedList) {
                chosenCount = selectedList.count { it is ProvinceFilter || it is SchoolTypeFilter || it is SchoolNatureFilter || it is SchoolLabelFilter || it is SchoolBatchFilter }
            }
            // The tap opens the chosen-filters sheet only when the count is above zero. The
            // gesture is keyed on Unit but reads the delegated state, so it still sees the latest
            // count.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically)
                    .pointerInput(Unit) {
                        detectTapGestures(
                            onTap = {
                                if (chosenCount > 0) {
                                    showChosenPopup = true
                                }
                            }
                        )
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Spacer(modifier = Modifier.width(15.dp))
                Text(
                    text = "已选 ",
                    color = Color(0xFF333333),
                    fontSize = 14.sp
                )
                Text(
                    text = "$chosenCount",
                    color = Color(0xFF0078FE),
                    fontSize = 14.sp
                )
                Text(
                    text = " 个",
                    color = Color(0xFF333333),
                    fontSize = 14.sp
                )
                Image(
                    painter = painterResource(id = R.drawable.shape_arrow_down_blue),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(start = 6.dp)
                )
                Spacer(
                    modifier = Modifier.weight(1f)
                )
            }
            // This button does not clear anything by itself. It only raises the confirmation
            // sheet, and `onClearAllClick` runs only if the user confirms there.
            LoginButton(
                text = "清除全部",
                onClick = { showClearAll = true },
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically),
                backgroundColor = Color(0xFFF7F8FC),
                borderColor = Color(0xFFEBECF0),
                textColor = Color(0xFF333333),
                height = 43.dp,
                cornerRadius = 6.dp
            )
            Spacer(modifier = Modifier.width(10.dp))
            // Confirming only dismisses. There is no separate apply step, because each tap has
            // already been reported through `onFilterClick`.
            LoginButton(
                text = "确定",
                onClick = onDismiss,
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically),
                height = 43.dp,
                cornerRadius = 6.dp
            )
        }
    }
    // The chosen-filters sheet gets the same `selectedList` and the per-type and single-item clear
    // callbacks. Both its dismiss and confirm just lower the flag.
    if (showChosenPopup) {
        ChosenFilterPopup(
            "school",
            chosenSheetState,
            selectedList = selectedList,
            onClearByTypeClick = onClearByTypeClick,
            onSingleClearClick = onSingleClearClick,
            onDismiss = { showChosenPopup = false },
            onConfirm = { showChosenPopup = false },
        )
    }
    // Confirming lowers the flag before calling `onClearAllClick`, so the confirmation sheet
    // closes whether or not the caller's clearing recomposes this screen.
    if (showClearAll) {
        ClearAllConfirmPopup(
            clearAllSheetState,
            onDismiss = { showClearAll = false },
            onConfirm = {
                showClearAll = false
                onClearAllClick.invoke()
            }
        )
    }
}

/**
 * Puts a title row and hint text in a `ModalBottomSheet` whose state belongs to the caller, then
 * adds `SchoolFilterContent` with `showAll` set to false, which hides the batch section. Swiping
 * the sheet away, tapping the close icon and pressing the confirm button all call the same
 * `onDismiss`. The sheet has no drag handle and uses rounded top corners only.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SchoolFilterPopup(
    sheetState: SheetState,
    province: Province?,
    hotProvinceList: List<Filter>,
    schoolTypeFilterList: List<Filter>,
    schoolNatureFilterList: List<Filter>,
    schoolLabelFilterList: List<Filter>,
    schoolBatchFilterList: List<Filter>,
    selectedList: List<Filter>,
    onFilterClick: (Filter) -> Unit,
    onClearAllClick: () -> Unit,
    onDismiss: () -> Unit,
    onClearByTypeClick: (String) -> Unit,
    onSingleClearClick: (Filter) -> Unit
) {
    // The top padding is 44 dp plus `topStatusBarHeight`, so even fully expanded the sheet stops
    // below that space.
    val modifier = Modifier.padding(top = 44.dp + topStatusBarHeight)
    val shape = RoundedCornerShape(
        topStart = 10.dp,
        topEnd = 10.dp
    )
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = modifier,
        sheetState = sheetState,
        shape = shape,
        containerColor = Color.White,
        dragHandle = null
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .padding(top = 28.dp)
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = "选择院校",
                    color = Color(0xFF333333),
                    fontSize = 16.sp
                )
                Spacer(
                    modifier = Modifier.weight(1f)
                )
                Image(
                    painter = painterResource(id = R.drawable.score_input_close_icon),
                    contentDescription = "关闭",
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .pointerInput(Unit) { detectTapGestures(onTap = { onDismiss() }) }
                )
            }
            Spacer(modifier = Modifier.height(11.dp))
            Text(
                text = "您可通过选择意向院校信息，来筛选出合适的可填报志愿",
                color = Color(0xFF999999),
                fontSize = 13.sp
            )
            Spacer(modifier = Modifier.height(22.dp))
        }
        SchoolFilterContent(
            showAll = false,
            province,
            hotProvinceList,
            schoolTypeFilterList,
            schoolNatureFilterList,
            schoolLabelFilterList,
            schoolBatchFilterList,
            selectedList,
            onFilterClick,
            onClearAllClick,
            onDismiss,
            onClearByTypeClick,
            onSingleClearClick
        )
    }
}

/**
 * Shows three scrollable province sections. The first uses the caller's `hotProvinceList` and the
 * other two use the static `ProvinceFilter` lists. Selection is checked by equality in each
 * section, so a province that appears in several sections is highlighted in all of them at once.
 */
@Composable
fun SchoolProvinceFilterPage(
    province: Province?,
    hotProvinceList: List<Filter>,
    selectedList: List<Filter>,
    onFilterClick: (Filter) -> Unit
) {
    val scrollState = rememberScrollState()
    Column(
        Modifier
            .verticalScroll(scrollState)
            .fillMaxSize()
            .padding(bottom = 17.dp)
    ) {
        // With a null `province` the subtitle is just the suffix text, because the name falls back
        // to an empty string.
        ProvinceFilterWidget(
            "热门去向",
            "${province?.name ?: ""}考生去向最多的省份",
            hotProvinceList,
            selectedList,
            onFilterClick = onFilterClick,
            modifier = Modifier.padding(top = 17.dp)
        )
        ProvinceFilterWidget(
            "考生热搜",
            "大家都在搜的省份",
            ProvinceFilter.hotSearchList(),
            selectedList,
            onFilterClick = onFilterClick,
            modifier = Modifier.padding(top = 17.dp)
        )
        // An empty subtitle makes `ProvinceFilterWidget` skip the subtitle line, so this section
        // shows only its title above the grid.
        ProvinceFilterWidget(
            "全部省份",
            "",
            ProvinceFilter.allList(),
            selectedList,
            onFilterClick = onFilterClick,
            modifier = Modifier.padding(top = 17.dp)
        )
    }
}

/**
 * Draws a titled grid of chips for any `Filter` list, not only provinces. The page composables
 * pass each section's list and the shared `selectedList` to it. A chip tap only forwards that
 * chip's filter to `onFilterClick`, and what happens to the selection is up to the caller.
 */
@Composable
fun ProvinceFilterWidget(
    title: String = "热门去向",
    subtitle: String = "湖南考生去向最多的省份",
    provinces: List<Filter> = ProvinceFilter.allList(),
    selectedList: List<Filter> = listOf(),
    modifier: Modifier = Modifier,
    onFilterClick: (Filter) -> Unit
) {
    Column(modifier = modifier) {
        Text(
            text = title,
            color = Color(0xFF333333),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
        if (subtitle.isNotEmpty()) {
            Text(
                text = subtitle,
                color = Color(0xFF999999),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                modifier = Modifier.padding(top = 8.dp)
            )
        }
        AdaptiveGridLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            horizontalSpacing = 13.dp,
            verticalSpacing = 13.dp
        ) {
            provinces.forEach { filter ->
                val isSelected = selectedList.any { selected -> selected == filter }
                val stateModifier = if (isSelected) {
                    Modifier.border(
                        width = 1.dp,
                        color = Color(0xFF0078FE),
                        shape = RoundedCornerShape(6.dp)
                    )
                } else {
                    Modifier
                }
                // Each chip is at least 77 dp wide and 37 dp tall, so short names share a common
                // minimum size while longer ones widen the chip.
                Box(
                    modifier = stateModifier
                        .background(
                            color = Color(0xFFF7F8FC),
                            shape = RoundedCornerShape(6.dp)
                        )
                        .widthIn(min = 77.dp)
                        .heightIn(min = 37.dp)
                        .pointerInput(filter) {
                            detectTapGestures(
                                onTap = {
                                    onFilterClick(filter)
                                }
                            )
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // A name is kept to one line, so a long name widens the chip and
                    // `AdaptiveGridLayout` handles the placement.
                    Text(
                        text = filter.displayName,
                        modifier = Modifier.padding(horizontal = 10.dp),
                        color = Color(0xFF333333),
                        fontSize = 12.sp,
                        maxLines = 1
                    )
                }
            }
        }
    }
}

/**
 * Preview with a null province and empty caller lists. The first section shows only its title and
 * the suffix-only subtitle, and the other two still fill from the static `ProvinceFilter` lists.
 */
@Preview
@Composable
fun SchoolProvincePreview() {
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        SchoolProvinceFilterPage(null, listOf(), listOf()) { }
    }
}

/**
 * Stacks up to four sections from the caller's lists, all with empty subtitles so only the titles
 * show. The fourth, batch section is drawn only when `showBatch` is true.
 */
@Composable
fun SchoolTypeFilterPage(
    showBatch: Boolean = true,
    schoolTypeFilterList: List<Filter>,
    schoolNatureFilterList: List<Filter>,
    schoolLabelFilterList: List<Filter>,
    schoolBatchFilterList: List<Filter>,
    selectedList: List<Filter>,
    onFilterClick: (Filter) -> Unit
) {
    val scrollState = rememberScrollState()
    Column(
        Modifier
            .verticalScroll(scrollState)
            .fillMaxSize()
            .padding(bottom = 17.dp)
    ) {
        ProvinceFilterWidget(
            "院校类型",
            "",
            schoolTypeFilterList,
            selectedList,
            onFilterClick = onFilterClick,
            modifier = Modifier.padding(top = 17.dp)
        )
        ProvinceFilterWidget(
            "院校性质",
            "",
            schoolNatureFilterList,
            selectedList,
            onFilterClick = onFilterClick,
            modifier = Modifier.padding(top = 17.dp)
        )
        ProvinceFilterWidget(
            "院校特色",
            "",
            schoolLabelFilterList,
            selectedList,
            onFilterClick = onFilterClick,
            modifier = Modifier.padding(top = 17.dp)
        )
        // When `showBatch` is false, `schoolBatchFilterList` is ignored entirely, but any batch
        // filters already in `selectedList` still count toward the footer total.
        if (showBatch) {
            ProvinceFilterWidget(
                "院校层次",
                "",
                schoolBatchFilterList,
                selectedList,
                onFilterClick = onFilterClick,
                modifier = Modifier.padding(top = 17.dp)
            )
        }
    }
}
