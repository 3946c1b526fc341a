/*
 * Shows one school's per-major admission scores as a table, topped by five filter buttons
 * (province, year, subject, batch, major group), each opening a single-choice bottom sheet.
 * SchoolMajorScoreContent collects the view model's UI state, starts the view model's init and
 * first load whenever schoolId changes, and routes every selection and load-more request back to
 * the view model. SchoolMajorScoreDetailContent receives all data as parameters and keeps only
 * local UI state: which sheet is open and a load-more guard. It maps raw rank items to display
 * rows and, when paging is enabled, watches the list layout to request the next page once the end
 * is fully visible.
 */
package com.obvolia.gaokao.feature.school.detail.subpage.score

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.mj.data.college.model.result.SchoolSpecialRankDetailItem
import com.mj.data.college.model.result.mockSchoolSpecialRankDetailItemList
import com.obvolia.gaokao.feature.school.detail.subpage.FilterItem as EnrollmentFilterItem
import com.obvolia.gaokao.model.Filter
import com.obvolia.gaokao.model.ProvinceFilter
import com.obvolia.gaokao.model.SchoolBatchFilter
import com.obvolia.gaokao.model.SpecialFilter
import com.obvolia.gaokao.model.SubjectFilter
import com.obvolia.gaokao.model.YearFilter
import com.obvolia.gaokao.widget.popup.SingleChoosePopup

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Returns "-" when the value is null, empty or exactly "0" or "0.0", and otherwise returns the
 * text unchanged; for example "512" stays "512".
 */
private fun formatValue(value: String?): String {
    return if (value.isNullOrEmpty() || value == "0" || value == "0.0") "-" else value
}

@Composable
fun SchoolMajorScoreContent(
    schoolId: String,
    enablePaging: Boolean,
    viewModel: SchoolMajorScoreViewModel = hiltViewModel()
) {
    // Collected with lifecycle awareness, so updates stop while the screen is below the started
    // state.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Keyed on schoolId, so a new school re-runs init and then the load. This call passes false,
    // while onLoadMore passes true, so the flag separates the first load from loading further
    // pages.
    LaunchedEffect(schoolId) {
        viewModel.init(schoolId)
        viewModel.loadSchoolSpecialRankDetailRed(false)
    }

    // Each filter callback only forwards the chosen Filter to the matching update method; any
    // refetch after a filter change happens inside the view model.
    SchoolMajorScoreDetailContent(
        allProvinceFilters = state.allProvinceFilters,
        selectedProvince = state.selectedProvince,
        allYearFilters = state.allYearFilters,
        selectedYear = state.selectedYear,
        allSubjectFilters = state.allSubjectFilters,
        selectedSubject = state.selectedSubject,
        allBatchFilters = state.allBatchFilters,
        selectedBatch = state.selectedBatch,
        allSpecialGroupFilters = state.allSpecialGroupFilters,
        selectedSpecialGroup = state.selectedSpecialGroup,
        items = state.schoolSpecialRankDetailRed,
        isLoadingMore = state.isLoadingMore,
        hasMoreData = state.hasMoreData,
        enablePaging = enablePaging,
        onProvinceSelected = {
            viewModel.updateSelectedProvince(it)
        },
        onYearSelected = {
            viewModel.updateSelectedYear(it)
        },
        onSubjectSelected = {
            viewModel.updateSelectedSubject(it)
        },
        onBatchSelected = {
            viewModel.updateSelectedBatch(it)
        },
        onSpecialGroupSelected = {
            viewModel.updateSelectedSpecialGroup(it)
        },
        onLoadMore = {
            viewModel.loadSchoolSpecialRankDetailRed(true)
        }
    )
}

/**
 * Renders the filter rows, the score list, a source note and, on demand, the choice sheet.
 * hasMoreData defaults to true, so paging stays possible until the caller reports otherwise.
 */
@SuppressLint("FlowOperatorInvokedInComposition")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SchoolMajorScoreDetailContent(
    allProvinceFilters: List<Filter>,
    selectedProvince: Filter?,
    allYearFilters: List<Filter>,
    selectedYear: Filter?,
    allSubjectFilters: List<Filter>,
    selectedSubject: Filter?,
    allBatchFilters: List<Filter>,
    selectedBatch: Filter?,
    allSpecialGroupFilters: List<Filter>,
    selectedSpecialGroup: Filter?,
    items: List<SchoolSpecialRankDetailItem>?,
    isLoadingMore: Boolean = false,
    hasMoreData: Boolean = true,
    enablePaging: Boolean,
    onProvinceSelected: (Filter) -> Unit,
    onYearSelected: (Filter) -> Unit,
    onSubjectSelected: (Filter) -> Unit,
    onBatchSelected: (Filter) -> Unit,
    onSpecialGroupSelected: (Filter) -> Unit,
    onLoadMore: () -> Unit = {},
) {
    // Skipping the partially expanded state makes the sheet open straight to full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // 弹层触发器
    var showPopup by remember { mutableStateOf(false) }
    // Key for the open sheet; it must match the keys in filterLookup and the branches in the title
    // and onConfirm blocks, or the sheet shows no options and a confirm calls no callback.
    var popupType by remember { mutableStateOf("province") }

    // Rebuilt on each recomposition, so the sheet always reads the latest option lists passed in.
    val filterLookup = mapOf(
        "province" to allProvinceFilters,
        "year" to allYearFilters,
        "subject" to allSubjectFilters,
        "batch" to allBatchFilters,
        "specialGroup" to allSpecialGroupFilters
    )

    // 当前选中的展示文本（用于按钮标签）
    val provinceLabel = selectedProvince?.displayName ?: "请选择"
    val yearLabel = selectedYear?.displayName ?: "请选择"
    val subjectLabel = selectedSubject?.displayName ?: "请选择"
    val batchLabel = selectedBatch?.displayName ?: "请选择"
    val specialGroupLabel = selectedSpecialGroup?.displayName ?: "请选择"

    // 将 SchoolSpecialRankDetailItem 映射为 MajorAdmissionScoreItem
    val mappedItems = items?.map { item ->
        MajorAdmissionScoreItem(
            majorName = item.spname ?: "",
            year = item.year ?: "2024",
            plannedNumber = formatValue(item.enrollmentNum),
            admissionNumber = formatValue(item.enterNum),
            maxScore = formatValue(item.max),
            average = formatValue(item.average),
            minScore = formatValue(item.min),
            minRank = formatValue(item.minSection)
        )
    } ?: emptyList()

    // Outer column stacks the filters, the list and the source note on a white background.
    Column(
        Modifier
            .fillMaxWidth()
            .background(Color.White)
    ) {
// 选择筛选项（全部使用弹窗）
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 14.dp)
                .padding(top = 0.dp)
        ) {
            // Shared by both rows so horizontal spacing matches between them.
            val gap = 12.dp

            // 第一行：省份、年份和选科
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(gap),
                verticalAlignment = Alignment.Top
            ) {
                // Each button sets popupType before showPopup, so the sheet composes with the
                // matching options and title in the same pass.
                FilterItem(
                    text = provinceLabel,
                    onClick = {
                        popupType = "province"; showPopup = true
                    },
                    modifier = Modifier.weight(1f)
                )

                FilterItem(
                    text = yearLabel,
                    onClick = {
                        popupType = "year"; showPopup = true
                    },
                    modifier = Modifier.weight(1f)
                )
                FilterItem(
                    text = subjectLabel,
                    onClick = {
                        popupType = "subject"; showPopup = true
                    },
                    modifier = Modifier.weight(1f)
                )
            }

            // 第二行：批次和专业组
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(gap),
                verticalAlignment = Alignment.Top
            ) {
                FilterItem(
                    text = batchLabel,
                    onClick = {
                        popupType = "batch"; showPopup = true
                    },
                    modifier = Modifier.weight(1f)
                )
                // With no major groups, an empty weighted Box takes the second slot, keeping the
                // batch button at half width instead of letting it fill the whole row.
                if (allSpecialGroupFilters.isEmpty()) {
                    Box(modifier = Modifier.weight(1f)) {}  // 占位，保持布局平衡
                } else {
                    // EnrollmentFilterItem is the aliased FilterItem from the subpage package, a
                    // different composable from the FilterItem used for the other four buttons.
                    EnrollmentFilterItem(
                        text = specialGroupLabel,
                        onClick = {
                            popupType = "specialGroup";
                            showPopup = true
                        },
                        modifier = Modifier.weight(1f)
                    )
                }
            }
        }

        // Fixed gap between the filter block and the list.
        Spacer(modifier = Modifier.height(15.dp))
        // Body: 列表
        val lazyState = rememberLazyListState()
        val scope = rememberCoroutineScope()
        val currentHasMoreData by rememberUpdatedState(hasMoreData)
        val currentIsLoadingMore by rememberUpdatedState(isLoadingMore)
        // The scroll watcher is composed only when paging is enabled; if enablePaging changes, the
        // effect enters or leaves composition with it.
        if (enablePaging) {
            // Keyed on the remembered lazyState, so the collector starts once and keeps running
            // across recompositions.
            androidx.compose.runtime.LaunchedEffect(lazyState) {
                // 防止重复触发加载
                var loadTriggered = false
                // Minimum time before another load may be triggered after one fires.
                val cooldownMillis = 500L

                // Emits whenever the list layout changes, for example on scroll or when items are
                // added.
                snapshotFlow { lazyState.layoutInfo }
                    .collect { layoutInfo ->
                        val totalItemsNumber = layoutInfo.totalItemsCount
                        // Falls back to 0 when nothing is visible; totalItemsNumber > 0 below
                        // stops that case from loading.
                        val lastVisibleItemIndex =
                            layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0

                        // 最后一个 item 底部完全可见时触发加载
                        val threshold = totalItemsNumber - 1
                        // True when the bottom edge of the last visible item sits at or above the
                        // viewport end; for example offset 500 plus size 100 against a viewport
                        // end of 600 gives 600 <= 600, so it counts as fully visible.
                        val lastItemEndVisible = layoutInfo.visibleItemsInfo.lastOrNull()?.let {
                            it.offset + it.size <= layoutInfo.viewportEndOffset
                        } ?: false

                        // hasMoreData and isLoadingMore are read through updated state holders, so
                        // this effect sees their latest values without restarting.
                        val shouldLoadMore = currentHasMoreData && !currentIsLoadingMore &&
                                totalItemsNumber > 0 && // 确保列表有数据
                                lastVisibleItemIndex >= threshold &&
                                lastItemEndVisible

                        // loadTriggered stops repeated layout emissions from calling onLoadMore
                        // more than once within the cooldown. Since the list holds one table item
                        // (index 0), the threshold is 0, and the first load fires as soon as that
                        // item's bottom is fully on screen.
                        if (shouldLoadMore && !loadTriggered) {
                            loadTriggered = true
                            // Launched in the composition scope so the effect's collector is not
                            // blocked. The flag resets 500 ms after onLoadMore is called, whether
                            // or not loading has finished; until then, isLoadingMore from state
                            // also blocks new loads.
                            scope.launch {
                                onLoadMore()
                                delay(cooldownMillis)
                                loadTriggered = false
                            }
                        }
                    }
            }
        }
        // Without paging, a separate fresh list state is used and user scrolling is turned off, so
        // the watched lazyState is never attached. Height is capped at 600dp either way.
        LazyColumn(
            state = if (enablePaging) lazyState else rememberLazyListState(),
            modifier = Modifier
                .padding(start = 0.dp)
                .fillMaxWidth()
                .heightIn(max = 600.dp),
            userScrollEnabled = enablePaging,
        ) {
            // All rows are rendered as a single lazy item, so totalItemsCount is 1, or 2 while the
            // loading row is shown.
            item {
                MajorAdmissionScoreItems(mappedItems)
            }
            // The loading row is appended only while a page load is in progress.
            if (isLoadingMore) {
                item {
                    LoadingMoreItem(isLoadingMore = true)
                }
            }
        }
        // Fixed source disclaimer shown under the list.
        Text(
            text = "录取数据来源于各省份考试院及院校官网，仅供参考",
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 14.dp)
                .padding(top = 14.dp),
            color = Color(0xFF999999),
            fontSize = 12.sp,
            textAlign = TextAlign.Start
        )
    }

    // 底部弹层（未展开时不占空间）
    if (showPopup) {
        // An unknown popupType yields an empty option list instead of failing.
        val options = filterLookup[popupType] ?: emptyList()
        // Sheet title chosen from the same popupType key; unknown keys get the generic prompt.
        val title = when (popupType) {
            "province" -> "请选择省份"
            "year" -> "请选择年份"
            "subject" -> "请选择选科"
            "batch" -> "请选择批次"
            "specialGroup" -> "请选择专业组"
            else -> "请选择"
        }
        val selected = emptyList<Filter>()
        // Dispatches the chosen Filter to the callback for the open filter type, then closes the
        // sheet. An unmatched type still closes the sheet without calling anything.
        val onConfirm: (Filter) -> Unit = { f ->
            when (popupType) {
                "province" -> onProvinceSelected(f)
                "year" -> onYearSelected(f)
                "subject" -> onSubjectSelected(f)
                "batch" -> onBatchSelected(f)
                "specialGroup" -> onSpecialGroupSelected(f)
            }
            showPopup = false
        }
        // Dismissing the sheet only hides it and changes no selection.
        SingleChoosePopup(
            sheetState = sheetState,
            onDismissRequest = { showPopup = false },
            allFilters = options,
            selectedItems = selected,
            onConfirm = onConfirm,
            title = title
        )
    }
}


/**
 * Preview on a white 480×800 dp canvas.
 */
@Preview(
    showBackground = true,
    backgroundColor = 0xFFFFFFFF,
    widthDp = 480,
    heightDp = 800
)
@Composable
fun SchoolMajorScoreDetailContentPreview() {
    // Sample filter lists for the preview, one list per filter kind, each with three entries.
    val mockProvinceFilters = listOf(
        ProvinceFilter(displayName = "北京", code = "11"),
        ProvinceFilter(displayName = "上海", code = "31"),
        ProvinceFilter(displayName = "广东", code = "44")
    )
    val mockYearFilters = listOf(
        YearFilter(displayName = "2025", code = "2025"),
        YearFilter(displayName = "2024", code = "2024"),
        YearFilter(displayName = "2023", code = "2023")
    )
    val mockSubjectFilters = listOf(
        SubjectFilter(displayName = "综合", code = "综合"),
        SubjectFilter(displayName = "物理类", code = "物理类"),
        SubjectFilter(displayName = "历史类", code = "历史类")
    )
    val mockBatchFilters = listOf(
        SchoolBatchFilter(displayName = "本科批", code = "本科批"),
        SchoolBatchFilter(displayName = "本科一批", code = "本科一批"),
        SchoolBatchFilter(displayName = "本科二批", code = "本科二批")
    )
    val mockSpecialGroupFilters = listOf(
        SpecialFilter(displayName = "普通类", code = "普通类", id = "1", ""),
        SpecialFilter(displayName = "中外合作办学", code = "中外合作办学", id = "2", ""),
        SpecialFilter(displayName = "地方专项计划", code = "地方专项计划", id = "3", "")
    )
    // Sample rank items come from the data module's mock factory, so the table shows rows without
    // a view model.
    val mockMappedItems = com.mj.data.college.model.result.mockSchoolSpecialRankDetailItemList()
    // The first entry of each list is passed as selected, so every button shows a name instead of
    // the placeholder. Paging is on, and onLoadMore keeps its default no-op.
    SchoolMajorScoreDetailContent(
        allProvinceFilters = mockProvinceFilters,
        selectedProvince = mockProvinceFilters[0],
        allYearFilters = mockYearFilters,
        selectedYear = mockYearFilters[0],
        allSubjectFilters = mockSubjectFilters,
        selectedSubject = mockSubjectFilters[0],
        allBatchFilters = mockBatchFilters,
        selectedBatch = mockBatchFilters[0],
        allSpecialGroupFilters = mockSpecialGroupFilters,
        selectedSpecialGroup = mockSpecialGroupFilters[0],
        items = mockMappedItems,
        enablePaging = true,
        onProvinceSelected = {},
        onYearSelected = {},
        onSubjectSelected = {},
        onBatchSelected = {},
        onSpecialGroupSelected = {}
    )
}
