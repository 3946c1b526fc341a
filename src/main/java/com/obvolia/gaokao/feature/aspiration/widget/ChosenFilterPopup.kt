/*
 * Shows the filters a user has already chosen, inside a bottom sheet. Each chosen entry can be
 * removed one at a time, and a whole category can be cleared at once. The school and special
 * variants keep a left column of category tabs with counts, plus a two-column grid of that tab's
 * entries. Each variant rebuilds its tabs inside a LaunchedEffect whenever the incoming selection
 * changes. It calls onDismiss once nothing of its kind is left. Removal is delegated upward
 * through callbacks, so the lists here refresh only when the caller passes a new selectedList.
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
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.R
import com.obvolia.gaokao.model.Filter
import com.obvolia.gaokao.model.MajorFilter
import com.obvolia.gaokao.model.ProvinceFilter
import com.obvolia.gaokao.model.SchoolBatchFilter
import com.obvolia.gaokao.model.SchoolLabelFilter
import com.obvolia.gaokao.model.SchoolNatureFilter
import com.obvolia.gaokao.model.SchoolTypeFilter
import com.obvolia.gaokao.model.SpecialFilter
import com.obvolia.gaokao.util.getTopStatusBarHeight
import timber.log.Timber

/**
 * 已选的筛选类型
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChosenFilterPopup(
    type: String = "school",// 要显示的已选的筛选类型
    sheetState: SheetState,
    allMajorFilterList: List<MajorFilter> = emptyList(),
    allGrade2MajorFilterList: List<MajorFilter> = emptyList(),
    allSpecialFilterList: List<SpecialFilter> = emptyList(),
    allGrade2SpecialFilterList: List<SpecialFilter> = emptyList(),
    selectedList: List<Filter>,
    onClearByTypeClick: (String) -> Unit = {},
    onSingleClearClick: (Filter) -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The top padding of 44dp plus the status-bar height stops the sheet from reaching the top of
    // the screen, however far it is expanded.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier
            .padding(top = 44.dp + getTopStatusBarHeight()),
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
        containerColor = Color.White,
    ) {
        // The arguments are passed by position, so their order must match the parameter order of
        // ChosenFilterPopupContent.
        ChosenFilterPopupContent(
            onDismiss,
            type,
            selectedList,
            onClearByTypeClick,
            onSingleClearClick,
            allSpecialFilterList,
            allGrade2SpecialFilterList,
        )
    }
}

/**
 * 已选的“院校”筛选类型
 */
@Composable
fun SchoolFilterSelected(
    selectedList: List<Filter> = emptyList(),
    onClearByTypeClick: (String) -> Unit,
    onSingleClearClick: (Filter) -> Unit,
    onDismiss: () -> Unit,
) {
    // 根据类型选出的已选项
    val selectedByTypeList = remember {
        mutableStateListOf<Filter>()
    }

    // This is the index into tabList of the highlighted tab. It survives recomposition, and the
    // effect below clamps it when tabs disappear.
    var selectedIndex by remember { mutableStateOf(0) }
    // "province" is only a starting value. The effect replaces it with the type of the tab at
    // selectedIndex as soon as at least one tab exists.
    var selectedType by remember { mutableStateOf("province") }
    val tabList = remember {
        mutableStateListOf<ChosenFilterTabData>()
    }

    /** 根据已选分类刷新 selectedByType 列表 */
    fun refreshSelectedByTypeList() {
        // This reads the selectedList captured by the current composition. A removal made through
        // the callbacks only shows here after the caller recomposes with a new list.
        selectedByTypeList.clear()
        selectedByTypeList.addAll(selectedList.filter { filter ->
            filter.type == selectedType
        })
    }

    // Keying on selectedType as well as selectedList means that assigning selectedType below
    // restarts this effect once. The second run finds the same type, does not change the state
    // again, and so settles.
    LaunchedEffect(selectedList, selectedType) {
        // This fills the grid with the current type straight away, before the tabs are rebuilt and
        // the type may be corrected.
        refreshSelectedByTypeList()

        // 匹配已选择的筛选类型与数量
        tabList.clear()
        // Tabs are counted by filter class, but the grid filters on Filter.type. Each subclass's
        // type must equal the string given to its tab, or a tab can show a count while its grid
        // stays empty. Only categories with a count above zero get a tab, in this fixed order.
        selectedList.count { it is ProvinceFilter }.takeIf { it > 0 }
            ?.let { tabList.add(ChosenFilterTabData("院校省份", "province", it)) }
        selectedList.count { it is SchoolTypeFilter }.takeIf { it > 0 }
            ?.let { tabList.add(ChosenFilterTabData("院校类型", "schoolType", it)) }
        selectedList.count { it is SchoolNatureFilter }.takeIf { it > 0 }
            ?.let { tabList.add(ChosenFilterTabData("院校性质", "schoolNature", it)) }
        selectedList.count { it is SchoolLabelFilter }.takeIf { it > 0 }
            ?.let { tabList.add(ChosenFilterTabData("院校特色", "schoolLabel", it)) }
        selectedList.count { it is SchoolBatchFilter }.takeIf { it > 0 }
            ?.let { tabList.add(ChosenFilterTabData("院校类型", "schoolBatch", it)) }

        // An empty tab list means every school filter has been removed, so the sheet asks to
        // close.
        if (tabList.isEmpty()) {
            onDismiss()
        } else {
            // Clamping keeps the highlight valid after the last tab disappears. For example, with
            // tabs province(3) and schoolType(1) and index 1, clearing schoolType leaves one tab,
            // so the index becomes 0 and the type becomes "province".
            if (selectedIndex > tabList.size - 1) {
                selectedIndex = tabList.size - 1
            }

            selectedType = tabList[selectedIndex].type
            refreshSelectedByTypeList()
            Timber.i("LaunchedEffect-refreshSelectedByTypeList(): selectedType=$selectedType, selectedByTypeList=$selectedByTypeList")
        }
    }

    Row(modifier = Modifier.fillMaxSize()) {
        // 左侧类别列表
        Column(
            modifier = Modifier
                .width(130.dp)
                .fillMaxHeight()
                .background(Color(0xFFF7F8FC))
        ) {
            // Tapping a tab changes the index and type and refreshes the grid at once. The type
            // change also restarts the effect above.
            tabList.forEachIndexed { index, data ->
                ChosenFilterTabItem(
                    selected = selectedIndex == index,
                    tabData = data,
                ) {
                    selectedIndex = index
                    selectedType = tabList[selectedIndex].type
                    refreshSelectedByTypeList()
                }
            }
        }

        // 已选项列表，使用 Grid 布局
        Column(modifier = Modifier.weight(1f).fillMaxHeight()) {
            Row {
                Spacer(modifier = Modifier.weight(1f))
                Row(
                    modifier = Modifier
                        .padding(horizontal = 20.dp, vertical = 11.dp)
                        .pointerInput(selectedIndex) {
                            // The detector is keyed on selectedIndex, so it restarts when the tab
                            // changes. selectedType is read from state at the moment of the tap.
                            // The caller clears the category, and the refresh that follows still
                            // sees the old selectedList until new data arrives.
                            detectTapGestures(onTap = {
                                onClearByTypeClick(selectedType)
                                refreshSelectedByTypeList()
                            })
                        },
                ) {
                    Image(
                        modifier = Modifier.align(Alignment.CenterVertically),
                        painter = painterResource(id = R.drawable.aspiration_input_filter_clear),
                        contentDescription = "清空"
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                    Text(
                        modifier = Modifier.align(Alignment.CenterVertically),
                        text = "清除此类",
                        color = Color(0xFF666666),
                        fontSize = 12.sp,
                    )
                }
            }
            LazyVerticalGrid(
                columns = GridCells.Fixed(2), // 2列的网格
                modifier = Modifier
                    .fillMaxSize()
                    .padding(end = 11.dp),
                contentPadding = PaddingValues(9.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalArrangement = Arrangement.spacedBy(9.dp)
            ) {
                // Each cell reads from the state list by index, so the grid follows clear() and
                // addAll() in refreshSelectedByTypeList.
                items(selectedByTypeList.size) {
                    ChosenFilterItem(selectedByTypeList[it], onSingleClearClick)
                }
            }
        }
    }
}

/**
 * 已选的“专业”筛选类型
 */
@Composable
fun SpecialFilterSelected(
    allSpecialFilterList: List<SpecialFilter>,
    allGrade2SpecialFilterList: List<SpecialFilter>,
    selectedList: List<Filter> = emptyList(),
    onClearByTypeClick: (String) -> Unit,
    onSingleClearClick: (Filter) -> Unit,
    onDismiss: () -> Unit,
) {
    // 根据类型选出的已选项
    val selectedByTypeList = remember {
        mutableStateListOf<Filter>()
    }

    var selectedIndex by remember { mutableStateOf(0) }
    // As in the school variant, this is a starting value. The effect overwrites it with the id of
    // a tab from allGrade2SpecialFilterList.
    var selectedType by remember { mutableStateOf("province") }
    val tabList = remember {
        mutableStateListOf<ChosenFilterTabData>()
    }

    /** 根据已选分类刷新 selectedByType 列表 */
    fun refreshSelectedByTypeList() {
        selectedByTypeList.clear()
        // A chosen entry belongs to the current tab when its parent, found by id in
        // allSpecialFilterList, has a parentId equal to the tab id. Entries whose parent is not
        // found have a null parentId and are dropped.
        selectedByTypeList.addAll(selectedList.filterIsInstance<SpecialFilter>().filter { filter ->
            allSpecialFilterList.firstOrNull { it.id == filter.parentId }?.parentId == selectedType
        })
    }

    LaunchedEffect(selectedList, selectedType) {
        // 匹配已选择的筛选类型与数量
        tabList.clear()
        // This maps each chosen SpecialFilter to its parent entry, keeping one parent per chosen
        // item so that counts add up. For example, two chosen items with parentId "A" give two
        // copies of entry A. Items without a matching parent are skipped.
        val selectedParentIdList =
            selectedList.filterIsInstance<SpecialFilter>().mapNotNull { selected ->
                allSpecialFilterList.firstOrNull { it.id == selected.parentId }
            }

        // Tabs follow the order of allGrade2SpecialFilterList. A tab's count is the number of
        // collected parents whose parentId equals that entry's id. In the example above, if A has
        // parentId "G" and G is in the grade-two list, tab G shows 2.
        allGrade2SpecialFilterList.forEach { filter ->
            selectedParentIdList.count { it.parentId == filter.id }.takeIf { it > 0 }
                ?.let { tabList.add(ChosenFilterTabData(filter.displayName, filter.id, it)) }
        }

        // The sheet is dismissed when no chosen special filter can be traced up to a grade-two
        // entry. This can happen even if selectedList still holds SpecialFilter items whose
        // parents are missing.
        if (tabList.isEmpty()) {
            onDismiss()
        } else {
            // The same clamp as in the school variant keeps selectedIndex inside the shrunken tab
            // list before it is read.
            if (selectedIndex > tabList.size - 1) {
                selectedIndex = tabList.size - 1
            }

            selectedType = tabList[selectedIndex].type
            refreshSelectedByTypeList()
            Timber.i("LaunchedEffect-refreshSelectedByTypeList(): selectedType=$selectedType, selectedByTypeList=$selectedByTypeList")
        }
    }

    Row(modifier = Modifier.fillMaxSize()) {
        // 左侧类别列表
        Column(
            modifier = Modifier.Companion
                .width(130.dp)
                .fillMaxHeight()
                .background(Color(0xFFF7F8FC))
        ) {
            tabList.forEachIndexed { index, data ->
                ChosenFilterTabItem(
                    selected = selectedIndex == index,
                    tabData = data,
                ) {
                    selectedIndex = index
                    selectedType = tabList[selectedIndex].type
                    refreshSelectedByTypeList()
                }
            }
        }

        // 已选项列表，使用 Grid 布局
        Column(modifier = Modifier.Companion.weight(1f).fillMaxHeight()) {
            Row {
                Spacer(modifier = Modifier.Companion.weight(1f))
                Row(
                    modifier = Modifier.Companion
                        .padding(horizontal = 20.dp, vertical = 11.dp)
                        .pointerInput(selectedIndex) {
                            // This clears by the tab's grade-two id. The caller decides which
                            // chosen items fall under that id.
                            detectTapGestures(onTap = {
                                onClearByTypeClick(selectedType)
                                refreshSelectedByTypeList()
                            })
                        },
                ) {
                    Image(
                        modifier = Modifier.Companion.align(Alignment.Companion.CenterVertically),
                        painter = painterResource(id = R.drawable.aspiration_input_filter_clear),
                        contentDescription = "清空"
                    )
                    Spacer(modifier = Modifier.Companion.width(2.dp))
                    Text(
                        modifier = Modifier.Companion.align(Alignment.Companion.CenterVertically),
                        text = "清除此类",
                        color = Color(0xFF666666),
                        fontSize = 12.sp,
                    )
                }
            }
            LazyVerticalGrid(
                columns = GridCells.Fixed(2), // 2列的网格
                modifier = Modifier.Companion
                    .fillMaxSize()
                    .padding(end = 11.dp),
                contentPadding = PaddingValues(9.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalArrangement = Arrangement.spacedBy(9.dp)
            ) {
                items(selectedByTypeList.size) {
                    ChosenFilterItem(selectedByTypeList[it], onSingleClearClick)
                }
            }
        }
    }
}

/**
 * 已选的“专业”筛选类型
 */
@Composable
fun MajorFilterSelected(
    selectedList: List<Filter> = emptyList(),
    onSingleClearClick: (Filter) -> Unit,
    onDismiss: () -> Unit,
) {
    // The effect is keyed only on selectedList, so the dismiss check runs each time the caller
    // passes a new list.
    LaunchedEffect(selectedList) {
        if (selectedList.filterIsInstance<MajorFilter>().isEmpty()) {
            onDismiss()
        }
    }

    Row(modifier = Modifier.fillMaxSize()) {
        // 已选项列表，使用 Grid 布局
        Column(modifier = Modifier.Companion.weight(1f).fillMaxHeight()) {
            LazyVerticalGrid(
                columns = GridCells.Fixed(3), // 3列的网格
                modifier = Modifier.Companion
                    .fillMaxSize()
                    .padding(end = 11.dp),
                contentPadding = PaddingValues(9.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalArrangement = Arrangement.spacedBy(9.dp)
            ) {
                // The filter is recomputed whenever the grid content is rebuilt. There are no tabs
                // here, and every MajorFilter is shown in three columns.
                val majorList = selectedList.filterIsInstance<MajorFilter>()
                items(majorList.size) {
                    ChosenFilterItem(majorList[it], onSingleClearClick)
                }
            }
        }
    }
}

/**
 * Renders one category row, showing the name and the chosen count in brackets. The highlighted row
 * gets a white background, blue text and a short bar on its right edge.
 */
@Composable
fun ChosenFilterTabItem(
    selected: Boolean,
    tabData: ChosenFilterTabData,
    onClick: () -> Unit,
) {
    // This is keyed on Unit, so the tap detector is set up once and keeps the onClick it received
    // on first composition.
    val modifier = Modifier.Companion
        .fillMaxWidth()
        .height(52.dp)
        .background(if (selected) Color.Companion.White else Color(0xFFF7F8FC))
        .pointerInput(Unit) {
            detectTapGestures(onTap = { onClick() })
        }

    // The text colour and the background both switch on the same selected flag, so the highlight
    // and the indicator bar always appear together.
    val textColor = if (selected) Color(0xFF0078FE) else Color(0xFF666666)
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Companion.CenterStart,
    ) {
        // 类别名称与已选数量
        Row(modifier = Modifier.Companion.padding(start = 12.dp)) {
            Text(tabData.name, color = textColor, fontSize = 14.sp)
            Spacer(modifier = Modifier.Companion.width(5.dp))
            Text("(${tabData.count})", color = textColor, fontSize = 14.sp)
        }

        if (selected) {
            //  类别选中指示条
            Spacer(
                Modifier.Companion
                    .height(10.dp)
                    .width(2.dp)
                    .background(Color(0xFF0078FE))
                    .align(Alignment.Companion.CenterEnd)
            )
        }
    }
}

/**
 * Feeds ProvinceFilter.hotSearchList() as the selection with no-op callbacks. Only province
 * entries are present, so at most one tab is built.
 */
@Preview
@Composable
fun ChosenFilterPopupPreview() {
    Column {
        val selectedList = ProvinceFilter.hotSearchList()
        SchoolFilterSelected(
            selectedList,
            {},
            {},
            {}
        )
    }
}
