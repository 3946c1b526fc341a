/*
 * Lays out the full-height school filter sheet. The top holds a title with a close icon, a hint
 * and a search field. The middle is a tab pager of filter options and schools, and the bottom
 * holds an action bar with the selection count. The caller owns all selection state and the two
 * MutableState flags that open the search overlay and the selected-items overlay, and every change
 * is reported back through callbacks. Both adding and removing a school go through
 * onSchoolSelected, so the code uses that callback as a toggle and guards each call so the toggle
 * only fires when the selection would really change.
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
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.mj.data.college.model.SchoolCloud4Search
import com.mj.data.college.model.result.FilterParamItem
import com.obvolia.gaokao.R
import com.obvolia.gaokao.util.bottomNavigationBarHeight
import com.obvolia.gaokao.util.noRippleClickable
import com.obvolia.gaokao.widget.bottomsheet.FilterBottomActionArea
import com.obvolia.gaokao.widget.input.FilterSearchInputField

/**
 * Renders a full-size Column followed by up to two overlay sheets, which are emitted after it in
 * the caller's ColumnScope and shown only while their flags are true; both flags are read here and
 * reset only by the overlays' own dismiss handlers.
 */
@Composable
private fun ColumnScope.SchoolFilterBottomSheetContent(
    selectedItemsSheetState: SheetState,
    onSingleClearClick: (String) -> Unit,
    selectedSchoolIds: List<FavoriteSchool>,
    onSchoolSelected: (FavoriteSchool) -> Unit,
    onClearAllClick: () -> Unit,
    searchSheetState: SheetState,
    schoolSearchResult: List<SchoolCloud4Search>,
    onSearchSchools: (String) -> Unit,
    onClearSearchResult: () -> Unit,
    horizontalPadding: Dp,
    hotProvinceList:List<String>,
    allProvinceList: List<ProvinceGroup>,
    schoolLabelList:List<FilterParamItem>,
    schoolNatureList:List<FilterParamItem>,
    belongList: List<FilterParamItem>,
    schoolTypeList: List<FilterParamItem>,
    schoolLibrary: SchoolLibraryData,
    favoriteSchoolList: List<FavoriteSchool>,
    selectedFilters: List<String>,
    onFilterClick: (String) -> Unit,
    onSelectAllSchools: () -> Unit,
    onDismiss: () -> Unit,
    showSearchSheet:MutableState<Boolean>,
    showSelectedItemsSheet:MutableState<Boolean>,
) {
    // 容器样式
    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // 标题栏
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = horizontalPadding)
                .padding(top = 20.dp)
        ) {
            // SpaceBetween keeps the title at the start and the close icon at the end of the row.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "选择院校",
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color(0xFF0F1B13)
                )
                // The close icon and the confirm button both just call onDismiss, so nothing is
                // committed here; selections have already reached the caller through the
                // callbacks.
                Image(
                    painter = painterResource(R.mipmap.ic_close_gray),
                    contentDescription = "关闭",
                    modifier = Modifier
                        .size(24.dp)
                        .noRippleClickable(
                            onClick = onDismiss
                        )
                )
            }

            // 说明文字
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = "您可通过选择意向院校信息，来筛选出合适的可填报志愿",
                fontSize = 13.sp,
                color = Color(0xFF62748E)
            )

            // The search field below keeps no text, since its value is fixed empty and edits are
            // dropped; a click only sets showSearchSheet, and the real query runs inside
            // SchoolSearchBottomSheet.
            Spacer(modifier = Modifier.height(16.dp))

            // 搜索框，点击后打开搜索浮层
            FilterSearchInputField(
                value = "",
                onValueChange = { },
                placeholder = "请输入院校名称...",
                modifier = Modifier.fillMaxWidth(),
                readOnly = false,
                onClick = { showSearchSheet.value = true }
            )
        }

        // The pager's weight(1f) gives it all height left between the header and the bottom bar,
        // which stays pinned. The bottom bar counts filters plus schools, so 3 filters and 2
        // schools show 5, and a white box of bottomNavigationBarHeight keeps it clear of the
        // navigation bar.
        Spacer(modifier = Modifier.height(20.dp))

        // 中间内容区
        SchoolFilterTabPager(
            hotProvinceList = hotProvinceList,
            allProvinceList = allProvinceList,
            schoolLabelList = schoolLabelList,
            schoolNatureList = schoolNatureList,
            belongList = belongList,
            schoolTypeList = schoolTypeList,
            schoolLibrary = schoolLibrary,
            favoriteSchoolList = favoriteSchoolList,
            selectedFilters = selectedFilters,
            selectedSchoolIds = selectedSchoolIds,
            onFilterClick = onFilterClick,
            onSchoolClick = onSchoolSelected,
            onSelectAllSchools = onSelectAllSchools,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = horizontalPadding)
        )

        // 底部按钮
        FilterBottomActionArea(
            selectedCount =selectedFilters.size + selectedSchoolIds.size,
            onClearClick = onClearAllClick,
            onConfirmClick = onDismiss,
            onViewSelectedClick = {
                showSelectedItemsSheet.value = true
            },
            showViewSelected = true,
            )
        // 底部导航兼容区域
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(bottomNavigationBarHeight)
                .background(Color.White)
        )
    }

    // The list is rebuilt from the current selections on each recomposition while this sheet is
    // open, so removals made inside it show up at once.
    if (showSelectedItemsSheet.value) {
        // Filters come first and schools after. A filter uses its own string as both id and text,
        // while a school uses schoolId and schoolName, and the type tag tells the removal handler
        // which callback to route to.
        val selectedItems = buildList {
            // 添加已选标签项
            selectedFilters.forEach { filter ->
                add(SelectedItem(id = filter, text = filter, type = "filter"))
            }

            // 添加已选院校项
            selectedSchoolIds.forEach { school ->
                add(
                    SelectedItem(
                        id = school.schoolId,
                        text = school.schoolName,
                        type = "school"
                    )
                )
            }
        }
        // A school removal passes the stored FavoriteSchool with the matching id, or a new
        // FavoriteSchool built from the id alone if none matches, so the toggle always gets an
        // object with the right id; clear-all reuses the bottom bar's handler.
        SelectedItemsBottomSheet(
            sheetState = selectedItemsSheetState,
            title = "已选内容",
            selectedItems = selectedItems,
            emptyText = "暂无已选内容~",
            onSingleClearClick = { item ->
                when (item.type) {
                    "filter" -> onSingleClearClick(item.id)
                    "school" -> onSchoolSelected(
                        selectedSchoolIds.find { it.schoolId == item.id } ?: FavoriteSchool(
                            item.id
                        )
                    )
                }
            },
            onClearAllClick = onClearAllClick,
            onDismiss = {
                showSelectedItemsSheet.value = false
            }
        )
    }

    // 搜索结果浮层
    if (showSearchSheet.value) {
        // The search sheet receives only ids to mark selected rows; its results come from
        // schoolSearchResult, which the caller fills after onSearchSchools and empties through
        // onClearResults.
        SchoolSearchBottomSheet(
            sheetState = searchSheetState,
            selectedSchoolIds = selectedSchoolIds.map { it.schoolId },
            searchResults = schoolSearchResult,
            onSchoolSelected = { schoolId, schoolName, isSelected ->
                val selectedSchool = FavoriteSchool(schoolId, schoolName)

                if (isSelected) {
                    // isSelected is the state the user wants, so the toggle is called only when
                    // the school is not yet selected; if the id is already present and isSelected
                    // is true, nothing happens, which stops a repeated tap from removing it.
                    if (selectedSchoolIds.none { it.schoolId == schoolId }) {
                        onSchoolSelected(selectedSchool)
                    }
                } else {
                    // Deselecting calls the toggle only when the id is present, passing a freshly
                    // built FavoriteSchool with the search row's id and name rather than the
                    // stored instance.
                    if (selectedSchoolIds.any { it.schoolId == schoolId }) {
                        onSchoolSelected(selectedSchool)
                    }
                }
            },
            onSearch = onSearchSchools,
            onDismiss = { showSearchSheet.value = false },
            onClearResults = onClearSearchResult
        )

    }
}
