/*
 * Shows a school's enrollment plan. The first composable collects the view model's UI state, runs
 * init for the given school id, and passes the filter lists, current selections and plan result to
 * a stateless content composable. The content draws up to five filter chips, a summary row and a
 * table whose rows come from the result's list, with blank or "-" fallbacks for missing fields.
 * Tapping a chip stores a string key for the filter type in local state and opens a single-choice
 * bottom sheet filled from a map keyed the same way. Confirming a choice sends it to the callback
 * for that key and closes the sheet, so the click keys, map keys, sheet titles and confirm routing
 * must all use the same strings.
 */
package com.obvolia.gaokao.feature.school.detail.subpage

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mj.data.college.model.result.SchoolDetailSpecialPlanRedResult
import com.mj.data.college.model.result.mockSchoolDetailSpecialPlanRedResult
import com.obvolia.gaokao.R
import com.obvolia.gaokao.model.Filter
import com.obvolia.gaokao.model.GroupFilter
import com.obvolia.gaokao.model.ProvinceFilter
import com.obvolia.gaokao.model.SchoolBatchFilter
import com.obvolia.gaokao.model.SubjectFilter
import com.obvolia.gaokao.model.YearFilter
import com.obvolia.gaokao.util.bottomNavigationBarHeight
import com.obvolia.gaokao.widget.container.HorizontalScrollTable
import com.obvolia.gaokao.widget.container.TableColumn
import com.obvolia.gaokao.widget.popup.SingleChoosePopup

/**
 * 学校招生计划页面组件
 */
@Composable
fun SchoolEnrollmentPlanOfDetail(
    schoolId: String,
    model: SchoolEnrollmentPlanViewModel = hiltViewModel()
) {
    // Collecting with the lifecycle stops collection while the screen is below STARTED, so updates
    // arriving in the background are not drawn until the screen is visible again.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    // Keyed on schoolId, so init runs once when the composable first appears and again only when
    // the id changes, not on every recomposition; a change cancels the previous coroutine.
    LaunchedEffect(schoolId) {
        model.init(schoolId)
    }
    // Selections live in the view model. Each chip choice goes back through an update call and
    // returns as new uiState, so the content only keeps the popup's own state.
    SchoolEnrollmentPlanOfDetailContent(
        allProvinceFilters = uiState.allProvinceFilters,
        selectedProvince = uiState.selectedProvince,
        allYearFilters = uiState.allYearFilters,
        selectedYear = uiState.selectedYear,
        allSubjectFilters = uiState.allSubjectFilters,
        selectedSubject = uiState.selectedSubject,
        allBatchFilters = uiState.allBatchFilters,
        selectedBatch = uiState.selectedBatch,
        allGroupFilters = uiState.allGroupFilters,
        selectedGroup = uiState.selectedGroup,
        result = uiState.schoolDetailSpecialPlanRed,
        onProvinceSelected = { model.updateSelectedProvince(it) },
        onYearSelected = { model.updateSelectedYear(it) },
        onSubjectSelected = { model.updateSelectedSubject(it) },
        onBatchSelected = { model.updateSelectedBatch(it) },
        onGroupSelected = { model.updateSelectedGroup(it) }
    )
}

/**
 * Needed because rememberModalBottomSheetState is an experimental Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SchoolEnrollmentPlanOfDetailContent(
    allProvinceFilters: List<Filter>,
    selectedProvince: Filter?,
    allYearFilters: List<Filter>,
    selectedYear: Filter?,
    allSubjectFilters: List<Filter>,
    selectedSubject: Filter?,
    allBatchFilters: List<Filter>,
    selectedBatch: Filter?,
    allGroupFilters: List<Filter>,
    selectedGroup: Filter?,
    result: SchoolDetailSpecialPlanRedResult?,
    onProvinceSelected: (Filter) -> Unit,
    onYearSelected: (Filter) -> Unit,
    onSubjectSelected: (Filter) -> Unit,
    onBatchSelected: (Filter) -> Unit,
    onGroupSelected: (Filter) -> Unit
) {
    // With skipPartiallyExpanded set, the sheet opens straight to full height and has no half-open
    // stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Local UI state shared by the chip click handler, the popup block and the confirm routing
    // below.
    val popupVisible = remember { mutableStateOf(false) }
    // Starts as "", which matches no map key or title branch, so before any tap the popup would
    // get an empty list and the generic title.
    val filterType = remember { mutableStateOf("") } // 当前点击的下拉类型

    // 数据映射（下拉弹窗用）
    val filterDataMap = mapOf(
        "province" to allProvinceFilters,
        "year" to allYearFilters,
        "subject" to allSubjectFilters,
        "batch" to allBatchFilters,
        "majorGroup" to allGroupFilters
    )

    // A null selection shows the placeholder "请选择" on the chip instead of a blank label.
    val provinceText = selectedProvince?.displayName ?: "请选择"
    val yearText = selectedYear?.displayName ?: "请选择"
    val subjectText = selectedSubject?.displayName ?: "请选择"
    val batchText = selectedBatch?.displayName ?: "请选择"
    val groupText = selectedGroup?.displayName ?: "请选择"

    // 构建表格数据
    val majorsData = result?.list?.map { plan ->
        EnrollmentPlanItem(
            majorName = plan.spName ?: "",
            subjectRequirements = plan.xkInfo ?: plan.xkSimple ?: "",
            plannedNumber = formatValue(plan.enrollmentNum?.toString()),
            duration = plan.limitYear ?: "",
            tuition = formatValue(plan.tuitionFee),
            remark = plan.remark ?: ""
        )
    } ?: emptyList()

    // The outer column adds bottom padding equal to bottomNavigationBarHeight, so the table's last
    // rows end above that height.
    Column(
        modifier = Modifier
            .padding(bottom = bottomNavigationBarHeight)
            .fillMaxWidth()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each of the three chips has weight 1f, so they share the row's width equally after
            // the 12dp gaps.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Each chip's lambda passes a fixed key that must match a filterDataMap key and a
                // branch in onFilterConfirm.
                FilterItem(provinceText, { onFilterClick(filterType, popupVisible, "province") }, Modifier.weight(1f))
                FilterItem(yearText, { onFilterClick(filterType, popupVisible, "year") }, Modifier.weight(1f))
                FilterItem(subjectText, { onFilterClick(filterType, popupVisible, "subject") }, Modifier.weight(1f))
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                FilterItem(batchText, { onFilterClick(filterType, popupVisible, "batch") }, Modifier.weight(1f))
                // When there are no group filters, an empty weighted Box takes the second slot.
                // The batch chip keeps the same width as the chips above instead of filling the
                // row.
                if (allGroupFilters.isEmpty()) {
                    // 填充空白占位
                    Box(Modifier.weight(1f))
                } else {
                    FilterItem(groupText, { onFilterClick(filterType, popupVisible, "majorGroup") }, Modifier.weight(1f))
                }
            }

        }

        // 汇总信息行
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 20.dp, bottom = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "共",
                color = Color(0xFF999999),
                fontSize = 12.sp
            )
            // Falls back to 0 when either the result or its specialNum is null.
            Text(
                text = " ${result?.specialNum ?: 0} ",
                color = Color(0xFF333333),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            )
            // takeLast(2) shortens the year label, e.g. "2025" → "25", so the line reads
            // "…25年计划招生：". With no selected year the text becomes "年计划招生：". A label shorter than
            // two characters is shown whole.
            Text(
                text = "个专业，${selectedYear?.displayName?.takeLast(2) ?: ""}年计划招生：",
                color = Color(0xFF999999),
                fontSize = 12.sp
            )
            // Total planned enrollment from the result, not a sum of the table rows; 0 when
            // missing.
            Text(
                text = "${result?.enrollmentNum ?: 0}",
                color = Color(0xFF333333),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = "人",
                color = Color(0xFF999999),
                fontSize = 12.sp
            )
            // 右侧滑动提示
            Spacer(Modifier.weight(1f))
            // The weighted Spacer before this pushes the swipe hint to the right edge of the
            // summary row.
            Text(
                text = "左右滑动查看",
                color = Color(0xFF999999),
                fontSize = 12.sp
            )
        }

        // 专业列表表格
        HorizontalScrollTable(
            modifier = Modifier.fillMaxWidth(),
            data = majorsData,
            fixedColumns = listOf(
                TableColumn(
                    key = "majorName",
                    title = "专业名称",
                    width = 150.dp,
                    weight = 2f,
                    content = { item: EnrollmentPlanItem -> Text(text = item.majorName) }
                )
            ),
            scrollableColumns = listOf(
                TableColumn(
                    key = "subjectRequirements",
                    title = "选科要求",
                    width = 120.dp,
                    weight = 1.5f,
                    content = { item: EnrollmentPlanItem -> Text(text = item.subjectRequirements) }
                ),
                TableColumn(
                    key = "plannedNumber",
                    title = "计划人数",
                    width = 100.dp,
                    weight = 1f,
                    content = { item: EnrollmentPlanItem -> Text(text = item.plannedNumber) }
                ),
                TableColumn(
                    key = "duration",
                    title = "学制",
                    width = 80.dp,
                    weight = 0.8f,
                    content = { item: EnrollmentPlanItem -> Text(text = item.duration) }
                ),
                TableColumn(
                    key = "tuition",
                    title = "学费",
                    width = 100.dp,
                    weight = 1f,
                    content = { item: EnrollmentPlanItem -> Text(text = item.tuition) }
                )
            ),
            headerHeight = 60.dp,
            rowHeight = 48.dp
        )
    }

    // 筛选弹窗
    if (popupVisible.value) {
        // Read while composing, so a new tap that changes filterType recomposes the popup with the
        // matching list and title.
        val currentFilterType = filterType.value
        // An unrecognised key yields an empty list rather than failing.
        val currentData = filterDataMap[currentFilterType] ?: emptyList()

        // Rebuilt only when one of the five callbacks changes identity. The MutableState objects
        // it captures are remembered and stay the same instance, so they need no key.
        val onConfirm = remember(onProvinceSelected, onYearSelected, onSubjectSelected, onBatchSelected, onGroupSelected) {
            { filter: Filter ->
                onFilterConfirm(onProvinceSelected, onYearSelected, onSubjectSelected, onBatchSelected, onGroupSelected, filterType, popupVisible, filter)
            }
        }

        // The sheet gets no preselected items, so it does not mark the chip's current choice.
        // Dismissing only hides it and leaves the selection unchanged.
        SingleChoosePopup(
            sheetState = sheetState,
            onDismissRequest = { popupVisible.value = false },
            allFilters = currentData,
            selectedItems = emptyList(),
            onConfirm = onConfirm,
            title = when (currentFilterType) {
                "province" -> "请选择省份"
                "year" -> "请选择年份"
                "subject" -> "请选择选科"
                "batch" -> "请选择批次"
                "majorGroup" -> "请选择专业组"
                else -> "请选择"
            },
        )
    }
}

/**
 * Both writes run in the same tap handler before the next recomposition, so the popup first
 * appears with the new type already set.
 */
private fun onFilterClick(
    filterType: MutableState<String>,
    popupVisible: MutableState<Boolean>,
    type: String,
) {
    filterType.value = type
    popupVisible.value = true
}

/**
 * Routes a confirmed choice by the filter type stored at click time, not by the Filter's own
 * class.
 */
private fun onFilterConfirm(
    onProvinceSelected: (Filter) -> Unit,
    onYearSelected: (Filter) -> Unit,
    onSubjectSelected: (Filter) -> Unit,
    onBatchSelected: (Filter) -> Unit,
    onGroupSelected: (Filter) -> Unit,
    filterType: MutableState<String>,
    popupVisible: MutableState<Boolean>,
    selected: Filter,
) {
    // A key with no branch here calls no callback, but the popup is still closed below.
    when (filterType.value) {
        "province" -> onProvinceSelected(selected)
        "year" -> onYearSelected(selected)
        "subject" -> onSubjectSelected(selected)
        "batch" -> onBatchSelected(selected)
        "majorGroup" -> onGroupSelected(selected)
    }
    // Closing after dispatch hides the sheet on every confirm, whether or not a callback matched.
    popupVisible.value = false
}

/**
 * A tappable chip showing a label and a down arrow. The caller's modifier comes first, so weights
 * set by the rows decide its width.
 */
@Composable
fun FilterItem(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The chip has a fixed 35dp height and a rounded light background. A tap anywhere inside it,
    // padding included, calls onClick.
    Box(
        modifier = modifier
            .height(35.dp)
            .background(Color(0xFFF7F8FC), RoundedCornerShape(6.dp))
            .padding(horizontal = 14.dp)
            .pointerInput(Unit) {
                // detectTapGestures reports a tap only after the pointer is lifted without being
                // consumed or moved off the chip.
                detectTapGestures(onTap = { onClick() })
            },
        contentAlignment = Alignment.Center
    ) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // The 8dp end padding keeps the label from touching the arrow when the text is long.
            Text(
                text = text,
                modifier = Modifier.padding(end = 8.dp),
                color = Color(0xFF333333),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            )
            // The weighted Spacer pushes the arrow after the label towards the chip's end.
            Spacer(Modifier.weight(1f))
            Image(
                painter = painterResource(R.drawable.shape_triangle_down_black),
                modifier = Modifier.size(8.dp),
                contentDescription = "下拉箭头"
            )
        }
    }
}

/**
 * 根据传入的数据格式化数据
 */
private fun formatValue(value: String?): String {
    // Null, "", "0" and "0.0" all become "-"; any other text is kept. For example, an
    // enrollmentNum of 0 becomes "0" and then "-", a tuitionFee of "5000" stays "5000", and "0.00"
    // is shown as is because it matches neither zero string.
    return if (value?.isNotEmpty() == true && value != "0" && value != "0.0") value else "-"
}

/**
 * Preview with fixed filter lists and no-op callbacks. Tapping a chip opens the sheet, but
 * confirming changes no label because nothing updates the selections.
 */
@Composable
@Preview
fun SchoolEnrollmentPlanContentPreview() {
    //创建Mock数据
    val provinces = listOf(
        ProvinceFilter("北京", "11"),
        ProvinceFilter("上海", "31"),
        ProvinceFilter("广东", "44")
    )

    // The selected year "2025" here makes the summary row read "25年计划招生".
    val years = listOf(
        YearFilter("2025", "2025"),
        YearFilter("2024", "2024"),
        YearFilter("2023", "2023")
    )

    val subjects = listOf(
        SubjectFilter("综合", "综合"),
        SubjectFilter("物理类", "物理类"),
        SubjectFilter("历史类", "历史类")
    )

    val batches = listOf(
        SchoolBatchFilter("本科批", "本科批"),
        SchoolBatchFilter("本科一批", "本科一批"),
        SchoolBatchFilter("本科二批", "本科二批")
    )

    // A non-empty group list, so the preview shows the group chip instead of the empty
    // placeholder.
    val groups = listOf(
        GroupFilter("01组", "01"),
        GroupFilter("02组", "02"),
        GroupFilter("03组", "03")
    )

    // Supplies the table rows and the specialNum and enrollmentNum totals used in the summary row.
    val mockResult = mockSchoolDetailSpecialPlanRedResult()

    SchoolEnrollmentPlanOfDetailContent(
        allProvinceFilters = provinces,
        selectedProvince = ProvinceFilter("北京", "11"),
        allYearFilters = years,
        selectedYear = YearFilter("2025", "2025"),
        allSubjectFilters = subjects,
        selectedSubject = SubjectFilter("综合", "综合"),
        allBatchFilters = batches,
        selectedBatch = SchoolBatchFilter("本科批", "本科批"),
        allGroupFilters = groups,
        selectedGroup = GroupFilter("01组", "01"),
        result = mockResult,
        onProvinceSelected = {},
        onYearSelected = {},
        onSubjectSelected = {},
        onBatchSelected = {},
        onGroupSelected = {}
    )
}
