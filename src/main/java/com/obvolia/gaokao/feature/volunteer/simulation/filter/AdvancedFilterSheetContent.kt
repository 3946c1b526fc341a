/*
 * Renders the body of the advanced-filter bottom sheet: a header with a close icon, a scrolling
 * list of option sections built from the server filter parameters, a bottom action bar, and an
 * optional second sheet that lists the current selections. Every edit goes into a caller-owned
 * MutableState of AdvancedFilterData through the two private helpers at the end. Each edit reads
 * the current value and writes a fresh copy, so Compose redraws every section from the new value.
 * Nothing reaches the caller until the confirm action passes the local value to onConfirm; closing
 * only calls onDismiss. The selected-items sheet is shown while showSelectedItemsSheet is true,
 * and it can remove single items or reset everything.
 */
package com.obvolia.gaokao.feature.volunteer.simulation.filter

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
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
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.mj.data.college.model.result.FilterParamItem
import com.mj.data.college.model.result.MatchSchoolFilterParamResult
import com.obvolia.gaokao.R
import com.obvolia.gaokao.util.getBottomNavigationBarHeight
import com.obvolia.gaokao.util.noRippleClickable
import com.obvolia.gaokao.widget.bottomsheet.FilterBottomActionArea

/**
 * Holds everything the sheet needs as constructor values and draws it when called like a function.
 * localFilters and showSelectedItemsSheet are owned by the caller, so their values outlive
 * recompositions of this content and the caller sees every change.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class AdvancedFilterSheetContent(
    private val selectedItemsSheetState: SheetState,
    private val horizontalPadding: Dp,
    private val scrollState: androidx.compose.foundation.ScrollState,
    private val onConfirm: (AdvancedFilterData) -> Unit,
    private val onDismiss: () -> Unit,
    private val filterParamResult: MatchSchoolFilterParamResult?,
    private val aspirationType: Int,
    private val localFilters: MutableState<AdvancedFilterData>,
    private val showSelectedItemsSheet: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(sheetScope: ColumnScope) {

        
        // The header, scrolling body, action area and navigation-bar filler stack from top to
        // bottom. The body takes weight 1f, so it absorbs the remaining height and the action area
        // stays at the bottom of the sheet however long the list grows.
        Column(modifier = Modifier.fillMaxSize()) {
            // 标题区：顶部留白 20
            Column(modifier = Modifier.fillMaxWidth().padding(horizontal = horizontalPadding).padding(top = 20.dp)) {
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween) {
                    Text("高级筛选", fontSize = 18.sp, fontWeight = FontWeight.Bold, color = Color(0xFF0F172B))
                    // The close icon only calls onDismiss and does not pass the local selections
                    // to onConfirm, so unconfirmed edits stay in localFilters only.
                    Image(
                        painter = painterResource(id = R.mipmap.ic_close_gray),
                        contentDescription = "关闭",
                        modifier = Modifier
                            .size(24.dp)
                            .noRippleClickable { onDismiss() }
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
                Text("您可通过设置高级筛选项，找到更符合需求的可填报志愿", fontSize = 13.sp, color = Color(0xFF62748E))
            }

            Spacer(modifier = Modifier.height(20.dp))

            // Padding is applied after verticalScroll, so the horizontal padding and the 17dp
            // bottom padding belong to the scrolled content and move with it rather than framing
            // the viewport.
            Column(modifier = Modifier.weight(1f).verticalScroll(scrollState).padding(horizontal = horizontalPadding).padding(bottom = 17.dp)) {
                // 使用后端返回的数据；为空时不展示对应子项
                val planTypeOptions = remember(filterParamResult) {
                    filterParamResult?.planTypeList ?: emptyList()
                }
                if (planTypeOptions.isNotEmpty()) {
                    // Plan types and plan exclusions shut each other out. Once the toggled list
                    // holds any item whose name is not "不限", exclusions are reset to a single "不限"
                    // item. Example: if the toggled list contains A, exclusions become [不限]; if it
                    // is empty or holds only items named "不限", exclusions are kept as they were.
                    FilterSection(
                        title = "计划类型",
                        subtitle = "选择对应类型后，将按照选择类型进行推荐",
                        options = planTypeOptions,
                        selectedOptions = readFilters(localFilters).planTypes,
                        onOptionClick = { option ->
                            val newList = toggleOption(readFilters(localFilters).planTypes, option)
                            val needsAnyExclusion = newList.any { it.name != "不限" }
                            val newExclusions = if (needsAnyExclusion) listOf(FilterParamItem("不限")) else readFilters(localFilters).planExclusions
                            writeFilters(localFilters, readFilters(localFilters).copy(planTypes = newList, planExclusions = newExclusions))
                        }
                    )
                }

                val planExcludeOptions = remember(filterParamResult) {
                    filterParamResult?.planExcludeList ?: emptyList()
                }
                // Even when this section is hidden, a click in the plan type section can still
                // reset planExclusions to "不限", because that rule runs regardless of these
                // options.
                if (planExcludeOptions.isNotEmpty()) {
                    // Each spacer sits inside its section's if, so a missing section leaves no
                    // empty 24dp gap behind.
                    Spacer(modifier = Modifier.height(24.dp))
                    // Mirrors the plan type rule: any real exclusion resets planTypes to a single
                    // "不限" item. After a click in either section, at most one of the two lists
                    // carries items with other names.
                    FilterSection(
                        title = "计划排除",
                        subtitle = "选择对应类型后，将按照选择类型进行推荐",
                        options = planExcludeOptions,
                        selectedOptions = readFilters(localFilters).planExclusions,
                        onOptionClick = { option ->
                            val newList = toggleOption(readFilters(localFilters).planExclusions, option)
                            val needsAnyType = newList.any { it.name != "不限" }
                            val newTypes = if (needsAnyType) listOf(FilterParamItem("不限")) else readFilters(localFilters).planTypes
                            writeFilters(localFilters, readFilters(localFilters).copy(planExclusions = newList, planTypes = newTypes))
                        }
                    )
                }

                val requirementOptions = remember(filterParamResult) {
                    filterParamResult?.requireList ?: emptyList()
                }
                if (requirementOptions.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(24.dp))
                    // The requirement, tuition and purity sections have no cross rules; each click
                    // only replaces its own list with the toggled version.
                    FilterSection(
                        title = "要求限制",
                        subtitle = "筛选出填报时有对应限制的专业",
                        options = requirementOptions,
                        selectedOptions = readFilters(localFilters).requirementLimits,
                        onOptionClick = { option ->
                            writeFilters(localFilters, readFilters(localFilters).copy(
                                requirementLimits = toggleOption(readFilters(localFilters).requirementLimits, option)
                            ))
                        }
                    )
                }

                val feeOptions = remember(filterParamResult) {
                    filterParamResult?.feeList ?: emptyList()
                }
                if (feeOptions.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(24.dp))
                    FilterSection(
                        title = "学费条件",
                        subtitle = null,
                        options = feeOptions,
                        selectedOptions = readFilters(localFilters).tuitionConditions,
                        onOptionClick = { option ->
                            writeFilters(localFilters, readFilters(localFilters).copy(
                                tuitionConditions = toggleOption(readFilters(localFilters).tuitionConditions, option)
                            ))
                        }
                    )
                }

                // Unlike the spacers above, this one is outside any condition. It is drawn even
                // when aspirationType is 2 and the two sections below are hidden.
                Spacer(modifier = Modifier.height(24.dp))

                // 志愿类型为 2 时不显示专业组内专业数量与专业组纯净度
                if (aspirationType != 2) {
                    // The slider bounds come from groupNumMax, falling back to 99 when the result
                    // or the field is null. The upper end is raised to at least 1 so the range is
                    // never reversed. Example: groupNumMax 12 gives 1f..12f, and groupNumMax 0
                    // gives 1f..1f.
                    val majorMaxFromApi = filterParamResult?.groupNumMax ?: 99
                    val dynamicRange = 1f..majorMaxFromApi.toFloat().coerceAtLeast(1f)
                    // The slider works in floats and toInt truncates, so a chosen range of
                    // 3.7..10.2 is stored as majorMinCount 3 and majorMaxCount 10.
                    FilterSliderSection(
                        title = "专业组内专业数量",
                        subtitle = null,
                        minValue = readFilters(localFilters).majorMinCount,
                        maxValue = readFilters(localFilters).majorMaxCount,
                        onValueChange = { range ->
                            writeFilters(localFilters, readFilters(localFilters).copy(majorMinCount = range.start.toInt(), majorMaxCount = range.endInclusive.toInt()))
                        },
                        value = dynamicRange
                    )

                    // Only reached when aspirationType is not 2. Otherwise the purity options are
                    // neither read nor shown, though any purityLevels held in localFilters still
                    // appear in the selected-items list.
                    val purityOptions = remember(filterParamResult) {
                        filterParamResult?.purityList ?: emptyList()
                    }
                    if (purityOptions.isNotEmpty()) {
                        Spacer(modifier = Modifier.height(24.dp))
                        FilterSection(
                            title = "专业组纯净度",
                            subtitle = null,
                            options = purityOptions,
                            selectedOptions = readFilters(localFilters).purityLevels,
                            onOptionClick = { option ->
                                writeFilters(localFilters, readFilters(localFilters).copy(
                                    purityLevels = toggleOption(readFilters(localFilters).purityLevels, option)
                                ))
                            }
                        )
                    }
                }
            }

            // Clearing writes a new default AdvancedFilterData in one step instead of emptying
            // each list. Confirm hands the current local value to onConfirm exactly as it stands.
            FilterBottomActionArea(
                selectedCount = calculateSelectedCount(readFilters(localFilters)),
                onClearAll = { writeFilters(localFilters, AdvancedFilterData()) },
                onConfirm = { onConfirm(readFilters(localFilters)) },
                onSelectedClick = { showSelectedItemsSheet.value = true },
                true
            )

            // A white filler as tall as the system navigation bar keeps the action area above it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(getBottomNavigationBarHeight())
                    .background(Color.White)
            )
        }

        // 已选内容底部弹窗
        if (showSelectedItemsSheet.value) {
            // Rebuilt on every recomposition while the sheet is open. A list category contributes
            // its items only when none of them satisfies isAny(). Keys get a category prefix so
            // that equal names in different categories stay distinct; a null name shows as an
            // empty label, but its key reads "plan_null". The major count entry is always added,
            // so min 2 and max 8 give the label "2-8个".
            val selectedItems = buildList {
                // 计划类型
                if (readFilters(localFilters).planTypes.none { it.isAny() }) {
                    readFilters(localFilters).planTypes.forEach { item ->
                        add(SelectedItem("plan_${item.name}", item.name ?: "", "planType"))
                    }
                }

                // 计划排除
                if (readFilters(localFilters).planExclusions.none { it.isAny() }) {
                    readFilters(localFilters).planExclusions.forEach { item ->
                        add(SelectedItem("exclude_${item.name}", item.name ?: "", "planExclusion"))
                    }
                }

                // 要求限制
                if (readFilters(localFilters).requirementLimits.none { it.isAny() }) {
                    readFilters(localFilters).requirementLimits.forEach { item ->
                        add(SelectedItem("req_${item.name}", item.name ?: "", "requirement"))
                    }
                }

                // 学费条件
                if (readFilters(localFilters).tuitionConditions.none { it.isAny() }) {
                    readFilters(localFilters).tuitionConditions.forEach { item ->
                        add(SelectedItem("tuition_${item.name}", item.name ?: "", "tuition"))
                    }
                }

                // 专业组内专业数量
                add(SelectedItem("majorCount", "${readFilters(localFilters).majorMinCount}-${readFilters(localFilters).majorMaxCount}个", "majorCount"))

                // 专业组纯净度
                if (readFilters(localFilters).purityLevels.none { it.isAny() }) {
                    readFilters(localFilters).purityLevels.forEach { item ->
                        add(SelectedItem("purity_${item.name}", item.name ?: "", "purity"))
                    }
                }
            }

            // Removal matches on name, so every item with that name leaves its list. A list left
            // empty becomes a single FilterParamItem.any(), so no category stays empty. The
            // "majorCount" entry matches no branch, so removing it changes nothing.
            SelectedItemsBottomSheet(
                sheetState = selectedItemsSheetState,
                title = "已选内容",
                selectedItems = selectedItems,
                emptyTip = "暂无已选内容~",
                onItemRemove = { item ->
                    when (item.type) {
                        "planType" -> {
                            val newList = readFilters(localFilters).planTypes.filter { it.name != item.name }
                            writeFilters(localFilters, readFilters(localFilters).copy(planTypes = newList.ifEmpty { listOf(FilterParamItem.any()) }))
                        }
                        "planExclusion" -> {
                            val newList = readFilters(localFilters).planExclusions.filter { it.name != item.name }
                            writeFilters(localFilters, readFilters(localFilters).copy(planExclusions = newList.ifEmpty { listOf(FilterParamItem.any()) }))
                        }
                        "requirement" -> {
                            val newList = readFilters(localFilters).requirementLimits.filter { it.name != item.name }
                            writeFilters(localFilters, readFilters(localFilters).copy(requirementLimits = newList.ifEmpty { listOf(FilterParamItem.any()) }))
                        }
                        "tuition" -> {
                            val newList = readFilters(localFilters).tuitionConditions.filter { it.name != item.name }
                            writeFilters(localFilters, readFilters(localFilters).copy(tuitionConditions = newList.ifEmpty { listOf(FilterParamItem.any()) }))
                        }
                        "purity" -> {
                            val newList = readFilters(localFilters).purityLevels.filter { it.name != item.name }
                            writeFilters(localFilters, readFilters(localFilters).copy(purityLevels = newList.ifEmpty { listOf(FilterParamItem.any()) }))
                        }
                    }
                },
                onClearAll = {
                    writeFilters(localFilters, AdvancedFilterData())
                },
                onDismiss = { showSelectedItemsSheet.value = false }
            )
        }
    }
}

/**
 * Every read of the filters goes through here. Reading value inside composition subscribes this
 * content to the state, so each write below triggers recomposition.
 */
private fun readFilters(state: MutableState<AdvancedFilterData>): AdvancedFilterData {
    return state.value
}

/**
 * Replaces the whole value rather than changing it in place. Because every caller builds its copy
 * from a fresh readFilters call, each write starts from the latest state.
 */
private fun writeFilters(state: MutableState<AdvancedFilterData>, value: AdvancedFilterData) {
    state.value = value
}
