/*
 * Builds a modal bottom sheet of advanced filters: groups of tappable option chips, a two-thumb
 * range bar, and a footer that shows how many chips are picked. Every chip group works the same
 * way. A click runs toggleOption on that group's list, the result goes into a copy of
 * AdvancedFilterData, and the copy is sent out through a change callback. The caller owns the
 * state, and the layout redraws from whatever data is passed back in. toggleOption keeps the "any"
 * choice exclusive within a group, and calculateSelectedCount turns the current data into the
 * footer's count.
 */
package com.obvolia.gaokao.feature.volunteer.simulation.filter

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.size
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.result.FilterParamItem
import com.mj.data.college.model.result.MatchSchoolFilterParamResult
import com.obvolia.gaokao.R
import com.obvolia.gaokao.ui.theme.alimamaBold
import com.obvolia.gaokao.util.getSheetTopPadding
import com.obvolia.gaokao.util.noRippleClickable
import com.obvolia.gaokao.widget.bar.RangeDragBar
import com.obvolia.gaokao.widget.bottomsheet.FilterBottomActionArea
import com.obvolia.gaokao.widget.grid.AdaptiveGridLayout

/**
 * Entry point for callers. It keeps the edits in a local MutableState and hands that state, both
 * sheet states and the callbacks to AdvancedFilterSheetContent. pageIndex is forwarded as
 * aspirationType and result as filterParamResult.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AdvancedFilterBottomSheet(
    pageIndex: Int = 1,
    sheetState: SheetState,
    result: MatchSchoolFilterParamResult? = null,
    selectedFilters: AdvancedFilterData,
    onConfirm: (AdvancedFilterData) -> Unit,
    onDismiss: () -> Unit
) {
    // Despite its name, this 20 dp value is passed below as horizontalPadding.
    val paddingBottom = 20.dp
    val scrollState = rememberScrollState()
    // remember has no key here, so the state is seeded from selectedFilters on the first
    // composition only. Later recompositions that bring a different selectedFilters keep the
    // existing local copy.
    val filterData = remember { mutableStateOf(selectedFilters) }
    // Starts false and is handed down as showSelectedItemsSheet, so the content decides when it
    // flips.
    val showTuitionScrollSheet = remember { mutableStateOf(false) }
    // A second sheet state, separate from the outer sheetState. With skipPartiallyExpanded set,
    // that sheet opens straight to full height with no half-open stop.
    val innerSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // The drag handle is null, so no handle is drawn. Swiping the sheet away or tapping outside it
    // calls onDismiss.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier
            .padding(top = getSheetTopPadding()),
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
        containerColor = Color.White,
        dragHandle = null
    ) {
        // State is handed down as the state holders themselves, so the body always reads the
        // current filterData and showTuitionScrollSheet when it runs, and writes go back here.
        AdvancedFilterSheetContent(
            selectedItemsSheetState = innerSheetState,
            horizontalPadding = paddingBottom,
            scrollState = scrollState,
            onConfirm = onConfirm,
            onDismiss = onDismiss,
            filterParamResult = result,
            aspirationType = pageIndex,
            localFilters = filterData,
            showSelectedItemsSheet = showTuitionScrollSheet
        )(this)

    }
}

/**
 * A stateless layout: it never stores edits itself and only reports them through
 * onFilterDataChange. A chip therefore changes on screen only if the caller passes the updated
 * filterData back in.
 */
@Composable
private fun AdvancedFilterBottomSheetContent(
    filterData: AdvancedFilterData,
    onFilterDataChange: (AdvancedFilterData) -> Unit,
    onReset: () -> Unit,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    // This scroll state belongs to the middle column only, so the title and the footer do not
    // scroll.
    val scrollState = rememberScrollState()

    // Three stacked parts: the title block, the scrolling sections and the footer. The weight(1f)
    // on the middle column lets it take the leftover height, which keeps the footer at the bottom.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
    ) {
        // 标题区域
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .padding(top = 20.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "高级筛选",
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color(0xFF0F172B)
                )

                // The close icon calls onDismiss, the same callback passed to the footer, and
                // shows no ripple when tapped.
                Image(
                    painter = painterResource(id = R.mipmap.ic_close_gray),
                    contentDescription = "关闭",
                    modifier = Modifier
                        .size(24.dp)
                        .noRippleClickable { onDismiss() }
                )
            }

            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = "您可通过设置高级筛选项，找到更符合需求的可填报志愿",
                fontSize = 13.sp,
                color = Color(0xFF62748E)
            )
        }

        // Each chip section below follows one pattern. It passes its own list as selectedOptions
        // and, on a click, replaces only that list with toggleOption's result in a copy of
        // filterData.
        Spacer(modifier = Modifier.height(20.dp))

        // 筛选内容区域
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(scrollState)
                .padding(horizontal = 20.dp)
                .padding(bottom = 17.dp)
        ) {
            // 计划类型
            FilterSection(
                title = "计划类型",
                subtitle = "选择对应类型后，将按照选择类型进行推荐",
                options = listOf(
                    FilterParamItem("不限"),
                    FilterParamItem("普通类"),
                    FilterParamItem("专项计划"),
                    FilterParamItem("中外合作"),
                    FilterParamItem("定向招生"),
                    FilterParamItem("少数民族"),
                    FilterParamItem("校企合作"),
                    FilterParamItem("师范"),
                    FilterParamItem("预科"),
                    FilterParamItem("新增院校")
                ),
                selectedOptions = filterData.planTypes,
                onOptionClick = { option ->
                    onFilterDataChange(
                        filterData.copy(
                            planTypes = toggleOption(filterData.planTypes, option)
                        )
                    )
                }
            )

            Spacer(modifier = Modifier.height(24.dp))

            // 计划排除
            FilterSection(
                title = "计划排除",
                subtitle = "选择对应类型后，将按照选择类型进行推荐",
                options = listOf(
                    FilterParamItem("不限"),
                    FilterParamItem("不看专项计划"),
                    FilterParamItem("不看少数民族"),
                    FilterParamItem("不看中外合作")
                ),
                selectedOptions = filterData.planExclusions,
                onOptionClick = { option ->
                    onFilterDataChange(
                        filterData.copy(
                            planExclusions = toggleOption(filterData.planExclusions, option)
                        )
                    )
                }
            )

            Spacer(modifier = Modifier.height(24.dp))

            // 要求限制
            FilterSection(
                title = "要求限制",
                subtitle = "筛选出填报时有对应限制的专业",
                options = listOf(
                    FilterParamItem("不限"),
                    FilterParamItem("语种要求"),
                    FilterParamItem("视力要求"),
                    FilterParamItem("色弱色盲")
                ),
                selectedOptions = filterData.requirementLimits,
                onOptionClick = { option ->
                    onFilterDataChange(
                        filterData.copy(
                            requirementLimits = toggleOption(filterData.requirementLimits, option)
                        )
                    )
                }
            )

            // The tuition chips carry a second argument next to the display label. FilterSection
            // still decides selection by label alone, so that extra argument plays no part in
            // matching.
            Spacer(modifier = Modifier.height(24.dp))

            // 学费条件
            FilterSection(
                title = "学费条件",
                subtitle = null,
                options = listOf(
                    FilterParamItem("不限"),
                    FilterParamItem("8,000元以内", "8000"),
                    FilterParamItem("15,000元以内", "15000"),
                    FilterParamItem("15,000元以上", "15000+")
                ),
                selectedOptions = filterData.tuitionConditions,
                onOptionClick = { option ->
                    onFilterDataChange(
                        filterData.copy(
                            tuitionConditions = toggleOption(filterData.tuitionConditions, option)
                        )
                    )
                }
            )

            // The range bar is bounded to 1..99, and its thumbs sit at majorMinCount and
            // majorMaxCount. The floats it reports are cut to Int with toInt, for example 3.7f
            // becomes 3. This range is not counted by calculateSelectedCount.
            Spacer(modifier = Modifier.height(24.dp))

            // 专业组内专业数量
            FilterSliderSection(
                title = "专业组内专业数量",
                subtitle = null,
                minValue = filterData.majorMinCount,
                maxValue = filterData.majorMaxCount,
                onValueChange = { range ->
                    onFilterDataChange(
                        filterData.copy(
                            majorMinCount = range.start.toInt(),
                            majorMaxCount = range.endInclusive.toInt()
                        )
                    )
                },
                value = 1f..99f
            )

            // The purity section is last in the scrolling column, and its bottom padding of 17 dp
            // is the gap above the footer.
            Spacer(modifier = Modifier.height(24.dp))

            // 专业组纯净度
            FilterSection(
                title = "专业组纯净度",
                subtitle = null,
                options = listOf(
                    FilterParamItem("不限"),
                    FilterParamItem("高纯净"),
                    FilterParamItem("中纯净"),
                    FilterParamItem("低纯净")
                ),
                selectedOptions = filterData.purityLevels,
                onOptionClick = { option ->
                    onFilterDataChange(
                        filterData.copy(
                            purityLevels = toggleOption(filterData.purityLevels, option)
                        )
                    )
                }
            )
        }

        // 底部按钮
        FilterBottomActionArea(
            calculateSelectedCount(filterData),
            onReset,
            onDismiss,
            onConfirm,
            true
        )
    }
}

/**
 * Draws one titled group of chips. It takes no state of its own and forwards the clicked item to
 * onOptionClick unchanged, leaving the new selection to the caller.
 */
@Composable
internal fun FilterSection(
    title: String,
    subtitle: String?,
    options: List<FilterParamItem>,
    selectedOptions: List<FilterParamItem>,
    onOptionClick: (FilterParamItem) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            fontSize = 14.sp,
            color = Color(0xFF62748E),
            fontFamily = alimamaBold
        )
        // The subtitle and its 4 dp spacer are both skipped when the subtitle is null or empty,
        // which keeps the gap under the title consistent.
        if (!subtitle.isNullOrEmpty()) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = subtitle,
                fontSize = 12.sp,
                color = Color(0xFF62748E)
            )
        }

        // Chips are placed by AdaptiveGridLayout with 10 dp gaps in both directions, 12 dp below
        // the title block.
        AdaptiveGridLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            horizontalSpacing = 10.dp,
            verticalSpacing = 10.dp
        ) {
            // A chip counts as selected when any selected item has the same name, whether or not
            // its other fields match. An item whose name is null shows as empty text.
            options.forEach { item ->
                FilterOptionItem(
                    text = item.name ?: "",
                    selected = selectedOptions.any { it.name == item.name },
                    onClick = { onOptionClick(item) }
                )
            }
        }
    }
}

/**
 * A single chip. Selection is shown only through the border width, border colour and text colour,
 * with no fill.
 */
@Composable
private fun FilterOptionItem(
    text: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    // The border comes before the size limits in the modifier chain, so it outlines the chip's
    // final size of at least 77 by 36 dp.
    Box(
        modifier = Modifier
            .border(
                width = if (selected) 2.dp else 0.5.dp,
                color = if (selected) Color(0xFF155DFC) else Color(0xFFCAD5E2),
                shape = RoundedCornerShape(4.dp)
            )
            .widthIn(min = 77.dp)
            .heightIn(min = 36.dp)
            .noRippleClickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // A long label stays on one line.
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            fontSize = 14.sp,
            color = if (selected) Color(0xFF0F172B) else Color(0xFF314158),
            maxLines = 1
        )
    }
}

/**
 * A title, an optional subtitle and a RangeDragBar. minValue and maxValue are the current thumb
 * positions, and value holds the outer limits of the bar.
 */
@Composable
internal fun FilterSliderSection(
    title: String,
    subtitle: String?,
    minValue: Int,
    maxValue: Int,
    onValueChange: (ClosedFloatingPointRange<Float>) -> Unit,
    value: ClosedFloatingPointRange<Float>
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            fontSize = 14.sp,
            color = Color(0xFF62748E),
            fontFamily = alimamaBold
        )

        if (!subtitle.isNullOrEmpty()) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = subtitle,
                fontSize = 12.sp,
                color = Color(0xFF62748E)
            )
        }
        // The 16 dp gap here is larger than the 12 dp gap FilterSection leaves above its chips.
        Spacer(modifier = Modifier.height(16.dp))

        // minValue/maxValue are where the two thumbs sit, while value gives the bar's limits.
        RangeDragBar(
            currentStart = minValue.toFloat(),
            currentEnd = maxValue.toFloat(),
            minValue = value.start,
            maxValue = value.endInclusive,
            onDrag = { start, end -> onValueChange(start .. end)  },
            onDragEnd = { start, end -> onValueChange(start .. end)  },
            modifier = Modifier.fillMaxWidth()
        )

    }

}

/**
 * Returns the new list for one group and never an empty one. "Any" never appears alongside other
 * items in the result. Tapping "any" replaces everything with the single "any" item. Tapping
 * another option while "any" is selected swaps it for that option, for example [any] plus A gives
 * [A].
 */
internal fun toggleOption(
    currentOptions: List<FilterParamItem>,
    option: FilterParamItem
): List<FilterParamItem> {
    return when {
        option.isAny() -> {
            listOf(FilterParamItem.any())
        }
        currentOptions.any { it.isAny() } -> {
            listOf(option)
        }
        // Items are removed by name. Example: [A, B] with A tapped gives [B]. [A] with A tapped
        // leaves nothing, so the list falls back to [any].
        currentOptions.any { it.name == option.name } -> {
            val newList = currentOptions.filter { it.name != option.name }
            if (newList.isEmpty()) listOf(FilterParamItem.any()) else newList
        }
        else -> {
            // This point is reached only when "any" is absent and the option is new, so [A] with B
            // tapped gives [A, B].
            currentOptions + option
        }
    }
}

/**
 * Adds up the list sizes of the five chip groups. A group holding "any" adds nothing, and so does
 * an empty list. The major-count range is never counted.
 */
internal fun calculateSelectedCount(filterData: AdvancedFilterData): Int {
    var count: Int = 0

    // 计划类型
    if (!filterData.planTypes.any { it.isAny() }) {
        count += filterData.planTypes.size
    }

    // 计划排除
    if (!filterData.planExclusions.any { it.isAny() }) {
        count += filterData.planExclusions.size
    }

    // 要求限制
    if (!filterData.requirementLimits.any { it.isAny() }) {
        count += filterData.requirementLimits.size
    }

    // 学费条件
    if (!filterData.tuitionConditions.any { it.isAny() }) {
        count += filterData.tuitionConditions.size
    }

    // 专业组纯净度
    if (!filterData.purityLevels.any { it.isAny() }) {
        count += filterData.purityLevels.size
    }

    // With the preview's data, planTypes and requirementLimits hold "any" and add 0, while
    // exclusions, tuition and purity hold one item each, so the count returned here is 3.
    return count
}

/**
 * The lint suppression silences the warning about state created without remember. The data below
 * is a plain value, and nothing in the preview changes it.
 */
@SuppressLint("UnrememberedMutableState")
@Preview
@Composable
fun AdvancedFilterBottomSheetPreview() {
    // A sample mix of groups: some set to "any" and some with a single choice, so the preview
    // shows both the selected and unselected chip styles.
    val filterData = AdvancedFilterData(
        planTypes = listOf(FilterParamItem.any()),
        planExclusions = listOf(FilterParamItem("不看中外合作")),
        requirementLimits = listOf(FilterParamItem.any()),
        tuitionConditions = listOf(FilterParamItem("8,000元以内", "8000")),
        majorMinCount = 1,
        majorMaxCount = 99,
        purityLevels = listOf(FilterParamItem("高纯净"))
    )

    Box(contentAlignment = Alignment.TopStart) {
        // Every callback is a no-op, so tapping a chip in the preview changes nothing: filterData
        // is never replaced.
        AdvancedFilterBottomSheetContent(
            filterData = filterData,
            onFilterDataChange = {},
            onConfirm = {},
            onReset = {},
            onDismiss = {}
        )
    }
}
