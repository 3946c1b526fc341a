/*
 * Renders the filter panel above the simulation results as one stateless composable: every value
 * comes in as a parameter and every user action goes out through a callback. From top to bottom it
 * shows a row of four dropdown entries with a search field, a strip of chips for the filters now
 * in force, the reset and selected-count links, and a sort entry beside a range drag bar. The chip
 * strip is rebuilt on every recomposition by passing the selection lists and libraries to
 * buildCurrentFilterData. The sortEnabled flag is shared: it sets the dropdowns' active state and
 * decides whether the sort entry responds to taps.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.SchoolCloud4Search
import com.mj.data.college.model.result.JobItem
import com.obvolia.gaokao.feature.volunteer.simulation.data.RangeDragBarState
import com.obvolia.gaokao.feature.volunteer.simulation.filter.AdvancedFilterData
import com.obvolia.gaokao.feature.volunteer.simulation.filter.FavoriteCareer
import com.obvolia.gaokao.feature.volunteer.simulation.filter.FavoriteMajor
import com.obvolia.gaokao.feature.volunteer.simulation.filter.FavoriteSchool
import com.obvolia.gaokao.feature.volunteer.simulation.filter.FilterItem
import com.obvolia.gaokao.feature.volunteer.simulation.filter.MajorCategory
import com.obvolia.gaokao.feature.volunteer.simulation.filter.MajorLibraryData
import com.obvolia.gaokao.feature.volunteer.simulation.filter.SchoolLibraryData
import com.obvolia.gaokao.feature.volunteer.simulation.filter.SelectedMajorFilter
import com.obvolia.gaokao.util.noRippleClickable
import com.obvolia.gaokao.widget.bar.RangeDragBar
import com.obvolia.gaokao.widget.input.FilterSearchInputField

// Filter condition area: the row of dropdown entries, the search field,
// the selected-condition strip and the range bar.
@Composable
internal fun FilterConditionArea(
    schoolText: String,
    majorText: String,
    careerText: String,
    advancedText: String,
    searchText: String,
    extraText: String,
    state: RangeDragBarState,
    schoolNames: List<String>,
    favoriteSchools: List<FavoriteSchool>,
    selectedMajors: List<SelectedMajorFilter>,
    favoriteCareers: List<FavoriteCareer>,
    advancedData: AdvancedFilterData,
    favoriteSchoolList: List<FavoriteSchool>,
    favoriteMajorList: List<FavoriteMajor>,
    majorCategories: List<MajorCategory>,
    majorLibrary: MajorLibraryData,
    jobItems: List<JobItem>,
    majorJobMap: Map<String, Map<String, List<JobItem>>>,
    schoolLibrary: SchoolLibraryData,
    schoolClouds: List<SchoolCloud4Search>,
    jobFilter: List<JobItem> = emptyList(),
    sortEnabled: Boolean = true,
    onSchoolClick: () -> Unit,
    onMajorClick: () -> Unit,
    onCareerClick: () -> Unit,
    onAdvancedClick: () -> Unit,
    onSearchChange: (String) -> Unit,
    onSortClick: () -> Unit,
    onRangeChanged: (Int, Int) -> Unit,
    onRangeFinished: (Int, Int) -> Unit,
    onClearAll: () -> Unit,
    onReset: () -> Unit,
    onSelectedClick: () -> Unit,
    onFilterItemClick: (FilterItem) -> Unit,
    onSearchClear: () -> Unit
) {
    // White, padded container that stacks the three rows vertically. The padding applies to
    // everything inside, so the chip strip and range bar line up with the dropdown row.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 20.dp, vertical = 12.dp)
    ) {
        // 筛选下拉入口行（4个下拉项 + 可清除搜索框）
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 院校
            FilterDropdownItem(
                title = "院校",
                selected = schoolText,
                showBadge = favoriteSchools.isNotEmpty() || schoolNames.isNotEmpty(),
                active = sortEnabled,
                onClick = onSchoolClick
            )
            // 专业
            FilterDropdownItem(
                title = "专业",
                selected = majorText,
                showBadge = selectedMajors.isNotEmpty(),
                active = sortEnabled,
                onClick = onMajorClick
            )
            // 职业
            FilterDropdownItem(
                title = "职业",
                selected = careerText,
                showBadge = favoriteCareers.isNotEmpty(),
                active = sortEnabled,
                onClick = onCareerClick
            )
            // 高级
            FilterDropdownItem(
                title = "高级",
                selected = advancedText,
                showBadge = advancedData.dataChanged,
                active = sortEnabled,
                onClick = onAdvancedClick
            )
            // 可清除搜索框（flex 填充剩余空间）
            FilterSearchInputField(
                value = searchText,
                onValueChange = onSearchChange,
                placeholder = "输入意向院校",
                modifier = Modifier.weight(1f),
                false,
                onClear = onSearchClear
            )
        }

        // Fixed gap between the dropdown row and whatever comes next. If no chips are shown, the
        // next row is the sort row.
        Spacer(modifier = Modifier.height(10.dp))

        // 已选标签行（有数据时显示）
        val filterData = buildCurrentFilterData(
            selectedFilters = schoolNames,
            selectedSchoolIds = favoriteSchools,
            selectedMajorFilters = selectedMajors,
            selectedCareerIds = favoriteCareers,
            advancedFilterData = advancedData,
            favoriteSchoolList = favoriteSchoolList,
            favoriteMajors = favoriteMajorList,
            hotMajorCategories = majorCategories,
            majorLibrary = majorLibrary,
            hotCareers = jobItems,
            jobList = majorJobMap,
            schoolLibrary = schoolLibrary,
            selectedSearchSchools = schoolClouds,
            allJobs = jobFilter
        )
        // filterData is recomputed from the parameters on each recomposition, and totalCount alone
        // decides whether this whole block appears. When it is zero, the chips, the reset link,
        // the selected count and the trailing spacer are all left out, and the sort row follows
        // the gap above directly.
        if (filterData.totalCount > 0) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the chip list whatever width the reset and selected controls
                // leave over, and the list scrolls sideways when the chips overflow. The four
                // items calls run in sequence, so chips always appear grouped as school, then
                // major, then career, then advanced.
                LazyRow(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Each chip's remove action hands the FilterItem itself to onFilterItemClick.
                    // The caller decides what removing it means, because this composable keeps no
                    // selection state of its own.
                    items(filterData.schoolFilters) { item ->
                        CurrentFilterChip(
                            text = item.label,
                            color = TertiaryGreen,
                            onRemove = { onFilterItemClick(item) }
                        )
                    }
                    // Major chips use the same chip and callback as the school chips and differ
                    // only in colour, so each group can be told apart at a glance.
                    items(filterData.majorFilters) { item ->
                        CurrentFilterChip(
                            text = item.label,
                            color = TertiaryText,
                            onRemove = { onFilterItemClick(item) }
                        )
                    }
                    // Career chips follow the same pattern with their own colour.
                    items(filterData.careerFilters) { item ->
                        CurrentFilterChip(
                            text = item.label,
                            color = PrimaryBlue,
                            onRemove = { onFilterItemClick(item) }
                        )
                    }
                    // Advanced chips come from advancedData through the same builder and also
                    // report removal through onFilterItemClick.
                    items(filterData.advancedFilters) { item ->
                        CurrentFilterChip(
                            text = item.label,
                            color = BrandOrange,
                            onRemove = { onFilterItemClick(item) }
                        )
                    }
                }
                // Separates the scrolling chip list from the fixed controls on its right.
                Spacer(modifier = Modifier.width(10.dp))
                // The reset link only calls onReset. Clearing the selections, and with them this
                // block once totalCount reaches zero, is up to the caller.
                Text(
                    text = "重置",
                    fontSize = 12.sp,
                    color = Color(0xFF0F172B),
                    textDecoration = TextDecoration.Underline,
                    modifier = Modifier.noRippleClickable { onReset() }
                )
                // Gap between the reset link and the selected-count group.
                Spacer(modifier = Modifier.width(12.dp))
                // The click is placed on the whole row, so tapping the label, the number or the
                // arrow all trigger onSelectedClick.
                Row(
                    modifier = Modifier.noRippleClickable { onSelectedClick() },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Label part of the selected-count link, underlined to match the reset link.
                    Text(
                        text = "已选",
                        fontSize = 12.sp,
                        color = Color(0xFF0F172B),
                        textDecoration = TextDecoration.Underline
                    )
                    // Shows the same totalCount that gates this block, so the number shown here is
                    // never below one.
                    Text(
                        text = filterData.totalCount.toString(),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        color = Color(0xFF155DFC),
                        textDecoration = TextDecoration.Underline
                    )
                    // Decorative arrow with no content description. It takes part in the row's
                    // click but adds nothing for accessibility.
                    Icon(
                        imageVector = Icons.Default.KeyboardArrowDown,
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = Color(0xFF0F172B)
                    )
                }
            }
            // This spacer sits inside the if block, so it exists only when chips are shown.
            Spacer(modifier = Modifier.height(10.dp))
        }

        // 排序行（sortEnabled 时可点击）
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When sortEnabled is false, a plain Modifier is used instead of the click handler, so
            // taps on the sort entry are ignored.
            Row(
                modifier = Modifier.then(
                    if (sortEnabled) Modifier.noRippleClickable(onClick = onSortClick) else Modifier
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The text colour switches together with the click handler, so the label appears
                // greyed out exactly when it cannot be tapped.
                Text(
                    text = "排序方式",
                    fontSize = 12.sp,
                    color = if (sortEnabled) Color(0xFF0F172B) else Color(0xFF94A3B8)
                )
                // Tint follows the same sortEnabled choice as the label, keeping the arrow and the
                // text in the same state.
                Icon(
                    imageVector = Icons.Default.KeyboardArrowDown,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = if (sortEnabled) Color(0xFF0F172B) else Color(0xFF94A3B8)
                )
            }
            // Fixed gap before the range bar, which then takes the rest of the row through
            // weight(1f).
            Spacer(modifier = Modifier.width(10.dp))
            // The integer range from state is converted to floats for the bar, with the bounds
            // taken from state.maxStart and state.maxEnd. Float values coming back are cut to Int
            // with toInt, which truncates rather than rounds: a drag to 37.8 and 80.2 is reported
            // as 37 and 80. onDrag values go to onRangeChanged and onDragEnd values go to
            // onRangeFinished.
            RangeDragBar(
                currentStart = state.currentStart.toFloat(),
                currentEnd = state.currentEnd.toFloat(),
                minValue = state.maxStart.toFloat(),
                maxValue = state.maxEnd.toFloat(),
                onDrag = { start, end ->
                    onRangeChanged(start.toInt(), end.toInt())
                },
                onDragEnd = { start, end ->
                    onRangeFinished(start.toInt(), end.toInt())
                },
                modifier = Modifier.weight(1f)
            )
        }
    }
}
