/*
 * Shows a school's admission score table, with three filter dropdowns for province, subject and
 * batch, and loads more rows in pages. The stateful entry point collects the ViewModel's UI state,
 * calls init whenever schoolId changes, and passes state plus callbacks to the stateless detail
 * composable. The detail composable maps each rank item to a table row and opens one shared bottom
 * sheet whose list and title depend on which filter was tapped. When scrolling is enabled, it
 * watches the list layout and calls onLoadMore once the bottom of the table is on screen. Filter
 * choices and page requests go back only through the callbacks.
 */
package com.obvolia.gaokao.feature.school.detail.subpage.score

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
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mj.data.college.model.result.SchoolOverYearRankItem
import com.mj.data.college.model.result.mockSchoolOverYearRankItemList
import com.obvolia.gaokao.R
import com.obvolia.gaokao.model.Filter
import com.obvolia.gaokao.model.ProvinceFilter
import com.obvolia.gaokao.model.SchoolBatchFilter
import com.obvolia.gaokao.model.SubjectFilter
import com.obvolia.gaokao.widget.popup.SingleChoosePopup
import kotlinx.coroutines.launch

/**
 * 学校各省分数线内容
 * 展示学校各省分数线信息，包括选择条件和分数线数据表格
 */
@Composable
fun SchoolCollegeScoreContent(schoolId:String, scrollEnabled: Boolean, model: SchoolCollegeScoreViewModel = hiltViewModel()) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and each
    // new state recomposes the detail content below.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    
    // 初始化数据
    LaunchedEffect(schoolId) {
        // Keyed on schoolId, so init runs on first composition and again only when the id changes,
        // not on every recomposition.
        model.init(schoolId)
    }
    
    // Every callback forwards straight to the ViewModel, and onLoadMore always asks for the next
    // page with isLoadMore = true.
    SchoolCollegeScoreDetailContent(
        allProvinceFilters = uiState.allProvinceFilters,
        selectedProvince = uiState.selectedProvince,
        allSubjectFilters = uiState.allSubjectFilters,
        selectedSubject = uiState.selectedSubject,
        allBatchFilters = uiState.allBatchFilters,
        selectedBatch = uiState.selectedBatch,
        schoolOverYearRankRed = uiState.schoolOverYearRankRed,
        loadingMore = uiState.isLoadingMore,
        hasMoreData = uiState.hasMoreData,
        onProvinceSelected = {
            model.updateSelectedProvince(it)
        },
        onSubjectSelected = {
            model.updateSelectedSubject(it)
        },
        onBatchSelected = {
            model.updateSelectedBatch(it)
        },
        onLoadMore = {
            model.loadSchoolOverYearRankRed(isLoadMore = true)
        },
        scrollEnabled = scrollEnabled,
    )
}


/**
 * Stateless table screen: it receives all filter lists, current selections and rows from its
 * caller, owns only the popup and scroll state, and reports every choice back through the
 * callbacks.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SchoolCollegeScoreDetailContent(
    allProvinceFilters: List<Filter>,
    selectedProvince: Filter?,
    allSubjectFilters: List<Filter>,
    selectedSubject: Filter?,
    allBatchFilters: List<Filter>,
    selectedBatch: Filter?,
    schoolOverYearRankRed: List<SchoolOverYearRankItem>?,
    loadingMore: Boolean = false,
    hasMoreData: Boolean = true,
    scrollEnabled: Boolean,
    onProvinceSelected: (Filter) -> Unit,
    onSubjectSelected: (Filter) -> Unit,
    onBatchSelected: (Filter) -> Unit,
    onLoadMore: () -> Unit = {}
) {
    // 筛选弹窗状态
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // showPopup and popupType together decide what the single sheet shows, and onFilterClick sets
    // the type before it opens the sheet.
    var showPopup by remember { mutableStateOf(false) }
    // These type strings are keys that must match the allFilters map, the when branches in
    // onFilterConfirm and the popup title lookup.
    var popupType by remember { mutableStateOf("province") } // "province", "subject", "batch"
    
    // Rebuilt on each recomposition and read only when the popup is shown, through popupType.
    val allFilters = mapOf(
        "province" to allProvinceFilters,
        "subject" to allSubjectFilters,
        "batch" to allBatchFilters
    )

    // A null selection shows the placeholder text, so the filter chip never renders empty.
    val selectProvinceFilterDisplayName = selectedProvince?.displayName ?: "请选择"
    val selectSubjectFilterDisplayName = selectedSubject?.displayName ?: "请选择"
    val selectBatchFilterDisplayName = selectedBatch?.displayName ?: "请选择"

    // 处理筛选项点击
    val onFilterClick = { type: String ->
        popupType = type
        showPopup = true
    }
    
    // 处理筛选确认
    val onFilterConfirm = { filter: Filter ->
        when (popupType) {
            "province" -> onProvinceSelected(filter)
            "subject" -> onSubjectSelected(filter)
            "batch" -> onBatchSelected(filter)
        }
        showPopup = false
    }

    // 动态生成表格数据
    val mockAdmissionData = schoolOverYearRankRed?.map { run ->
        CollegeAdmissionScoreItem(
            "${run.specialNum}组/${run.enrollmentType}",
            run.gkYear?.toString() ?: "",
            run.xkInfo ?: "",
            formatValue(run.enterNum),
            formatValue(run.maxScore),
            formatValue(run.minScore),
            formatValue(run.rankNum),
            run.batchNo ?: ""
        )
    } ?: emptyList()

    // Laid out top to bottom: filter row, 15dp gap, table, then the data source note.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
    ) {

        // 内容区域
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 14.dp)
                .padding(top = 0.dp)
        ) {
            // 筛选项
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Each of the three chips has weight 1, so each gets a third of the row width
                // after the two 12dp gaps.
                FilterItem(
                    text = selectProvinceFilterDisplayName,
                    onClick = { onFilterClick("province") },
                    modifier = Modifier.weight(1f)
                )

                FilterItem(
                    text = selectSubjectFilterDisplayName,
                    onClick = { onFilterClick("subject") },
                    modifier = Modifier.weight(1f)
                )

                FilterItem(
                    text = selectBatchFilterDisplayName,
                    onClick = { onFilterClick("batch") },
                    modifier = Modifier.weight(1f)
                )

            }
        }

        Spacer(modifier = Modifier.height(15.dp))

        // 表格区域
        val scrollState = rememberLazyListState()
        // Used only to run the debounce delay, and it is cancelled when this composable leaves
        // composition.
        val coroutineScope = rememberCoroutineScope()

        // 监听LazyListState的变化
        if (scrollEnabled) {
            // rememberUpdatedState lets the long-running collector read the latest loading and
            // has-more flags without restarting the LaunchedEffect.
            val currentLoadingMore by rememberUpdatedState(loadingMore)
            val currentHasMoreData by rememberUpdatedState(hasMoreData)
            // scrollState is remembered, so this collector starts once and lives while
            // scrollEnabled stays true; if scrollEnabled turns false, the effect leaves
            // composition and is cancelled.
            LaunchedEffect(scrollState) {
                // Local to this coroutine, set when a load fires and cleared by the delayed job
                // below.
                var isDebounceActive = false
                
                // snapshotFlow emits whenever layoutInfo changes, which happens on scrolling, on
                // item resizes and when the loading item is added or removed.
                snapshotFlow { scrollState.layoutInfo }
                    .collect { layoutInfo ->
                        val totalItems = layoutInfo.totalItemsCount
                        // An empty visible list falls back to 0, so with totalItems 0 the check 0
                        // + 1 == 0 fails and nothing loads.
                        val lastVisibleItem = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
                        // The table is one item, so it loads only once that item's bottom is in view.
                        val lastItemEndVisible = layoutInfo.visibleItemsInfo.lastOrNull()?.let {
                            // The check uses pixel offsets. For example, with an item of size 1200
                            // and a viewport ending at 600, it is false at offset 0; after
                            // scrolling to offset -650, -650 + 1200 = 550 ≤ 600, so it is true.
                            it.offset + it.size <= layoutInfo.viewportEndOffset
                        } ?: false
                        
                        // 当i+1==缓存区域的数据长度，且未加载中且有更多数据且当前没有防抖等待时，加载下一页数据
                        if (!currentLoadingMore && currentHasMoreData && !isDebounceActive && (lastVisibleItem + 1) == totalItems && lastItemEndVisible) {
                            // Set before onLoadMore so that further layout emissions during the
                            // same scroll cannot fire a second request. With only the table item,
                            // totalItems is 1 and lastVisibleItem is 0, so 0 + 1 == 1 passes.
                            isDebounceActive = true
                            onLoadMore()
                            // 防抖：等待一段时间后才允许下一次加载
                            coroutineScope.launch {
                                // After 500 ms the flag clears, but another load happens only on
                                // the next layoutInfo emission, if the bottom is still visible and
                                // no load is running.
                                kotlinx.coroutines.delay(500) // 500ms防抖
                                isDebounceActive = false
                            }
                        }
                    }
            }
        }

        // With scrolling off, the table gets its own state and user scrolling is disabled, and
        // since the collector above is not composed, no page loads start from here.
        val tableState = if (!scrollEnabled) {
            rememberLazyListState()
        } else {
            scrollState
        }

        // heightIn caps the viewport at 600dp, so a taller table scrolls inside that height.
        LazyColumn(
            modifier = Modifier
                .padding(start = 0.dp)
                .fillMaxWidth()
                .heightIn(max = 600.dp),
            state = tableState,
            userScrollEnabled = scrollEnabled
        ) {
            // The whole table is one lazy item, which is why loading depends on that item's bottom
            // edge and not just on its index.
            item {
                SchoolCollegeScoreDetailItems(
                    data = mockAdmissionData
                )
            }
            
            // 加载更多指示器
            if (loadingMore) {
                // Present only while loading, and it raises totalItems to 2. A second load is
                // still blocked because currentLoadingMore is true.
                item {
                    LoadingIndicator()
                }
            }
        }

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 14.dp)
                .padding(top = 14.dp, bottom = 0.dp),
            text = "录取数据来源于各省份考试院及院校官网，仅供参考",
            color = Color(0xFF999999),
            fontSize = 12.sp,
            textAlign = TextAlign.Start
        )
    }

    // 筛选弹窗
    if (showPopup) {
        // An unknown popupType gives an empty list, and the title falls back to the generic
        // prompt.
        val filters = allFilters[popupType] ?: emptyList()
        val title = when (popupType) {
            "province" -> "请选择省份"
            "subject" -> "请选择选科"
            "batch" -> "请选择批次"
            else -> "请选择"
        }
        
        // No preselected items are passed. Confirming goes through onFilterConfirm, which
        // dispatches on popupType and then closes the sheet.
        SingleChoosePopup(
            sheetState = sheetState,
            onDismissRequest = { showPopup = false },
            allFilters = filters,
            selectedItems = emptyList(),
            onConfirm = onFilterConfirm,
            title = title
        )
    }
}

/**
 * 筛选项组件
 */
@Composable
fun FilterItem(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Fixed 35dp chip. The rounded background is drawn before the padding, so the padding sits
    // inside the coloured area.
    Box(
        modifier = modifier
            .height(35.dp)
            .background(
                color = Color(0xFFF7F8FC),
                shape = RoundedCornerShape(6.dp)
            )
            .padding(horizontal = 14.dp)
            .pointerInput(Unit) {
                // The whole chip, padding included, is the tap target.
                detectTapGestures {
                    onClick()
                }
            },
        contentAlignment = Alignment.Center
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                modifier = Modifier
                    .padding(end = 8.dp),
                text = text,
                color = Color(0xFF333333),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            )

            Spacer(modifier = Modifier.weight(1f))
            // An 8dp down arrow drawn after the label marks the chip as a dropdown.
            Image(
                painter = painterResource(id = R.drawable.shape_triangle_down_black),
                contentDescription = "下拉箭头",
                modifier = Modifier.size(8.dp)
            )
        }


    }
}


/**
 * Preview with three filters of each kind, the first of each selected, mock rank rows, scrolling
 * enabled and no-op callbacks.
 */
@Preview(showBackground = true, widthDp = 375)
@Composable
fun SchoolCollegeScoreDetailContentPreview() {
    // 模拟选择条件数据
    val mockAllProvinceFilters = listOf(
        ProvinceFilter("北京", "11"),
        ProvinceFilter("上海", "31"),
        ProvinceFilter("广东", "44")
    )
    val mockAllSubjectFilters = listOf(
        SubjectFilter("综合", "综合"),
        SubjectFilter("物理类", "物理类"),
        SubjectFilter("历史类", "历史类")
    )
    val mockAllBatchFilters = listOf(
        SchoolBatchFilter("本科批", "本科批"),
        SchoolBatchFilter("本科一批", "本科一批"),
        SchoolBatchFilter("本科二批", "本科二批")
    )
    
    val mockSelectedProvince = mockAllProvinceFilters[0]
    val mockSelectedSubject = mockAllSubjectFilters[0]
    val mockSelectedBatch = mockAllBatchFilters[0]
    
    // 使用 mock 数据函数生成测试数据
    val mockSchoolOverYearRankRed = mockSchoolOverYearRankItemList()
    
    SchoolCollegeScoreDetailContent(
        allProvinceFilters = mockAllProvinceFilters,
        selectedProvince = mockSelectedProvince,
        allSubjectFilters = mockAllSubjectFilters,
        selectedSubject = mockSelectedSubject,
        allBatchFilters = mockAllBatchFilters,
        selectedBatch = mockSelectedBatch,
        schoolOverYearRankRed = mockSchoolOverYearRankRed,
        loadingMore = false,
        hasMoreData = true,
        scrollEnabled = true,
        onProvinceSelected = {},
        onSubjectSelected = {},
        onBatchSelected = {},
        onLoadMore = {}
    )
}

/**
 * 格式化数值显示
 */
private fun formatValue(value: String?): String {
    // null, "", "0" and "0.0" all become "-", while other text such as "0.00" or "612" passes
    // through unchanged.
    return if (value.isNullOrEmpty() || value == "0" || value == "0.0") {
        "-"
    } else {
        value
    }
}
