/*
 * Shows a planning report: the screen loads the report for reportId through the view model, works
 * out which sections have data, and keeps the selected section in step with the list's scroll
 * position. Section items sit in the lazy list from index 3 onward, one per visible section in
 * enum order. Two paths write selectedSection. One is a layout-driven effect that compares the
 * selected, next and previous section items against the viewport. The other is a click handler
 * that sets isScrollingToSection before an animated scroll, so the effect stands aside until the
 * animation ends. PlanningReportDetailContent renders the page by passing everything on to
 * PlanningReportDetailContent6.
 */
package com.obvolia.gaokao.main.ai.reportdetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mj.data.college.model.result.ActionSuggestionsResult
import com.mj.data.college.model.result.CareeReqResult
import com.mj.data.college.model.result.EquivalentResult
import com.mj.data.college.model.result.FillingStrategyResult
import com.mj.data.college.model.result.InterpretationResult
import com.mj.data.college.model.result.LayoutResult
import com.mj.data.college.model.result.LocationAnalysisResult
import com.mj.data.college.model.result.PlanningReportDetailResult
import com.mj.data.college.model.result.PrioritySuggestionResult
import com.mj.data.college.model.result.RadarScoresResult
import com.mj.data.college.model.result.ReportSectionType
import com.mj.data.college.model.result.RequiredMajorResult
import com.mj.data.college.model.result.SalaryTrendResult
import com.mj.data.college.model.result.SchoolRecommendResult
import com.mj.data.college.model.result.VolunteerPortraitResult
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.widget.ScreenContainer
import kotlinx.coroutines.launch

/** 白底的空占位项（无内容）。 */
@Composable
internal fun LazyItemScope.PlanningReportDetailDivider() {
    // With no children and no height modifier the box measures zero tall, so it adds a list item
    // that takes no vertical space.
    Box(Modifier.fillMaxWidth().background(Color.White))
}

/** 列表项之间的细间距（白底块）。 */
@Composable
internal fun LazyItemScope.PlanningReportDetailSpacer() {
    // Fixed at 20 dp tall and full width, so it leaves a visible white gap between neighbouring
    // items.
    Box(Modifier.fillMaxWidth().background(Color.White).height(20.dp))
}


/**
 * 志愿规划报告详情页面组件
 *
 * 负责展示报告详情，支持滚动定位和侧边栏导航
 *
 * @param viewModel ViewModel 实例
 * @param navActions 导航操作
 * @param reportId 报告 ID
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlanningReportDetailScreen(
    viewModel: PlanningReportDetailViewModel = hiltViewModel(),
    navActions: AppNavigationActions,
    reportId: String,
) {
    // 收集 UI 状态
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // 滚动状态
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // 底部弹窗状态
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    var showSheet by remember { mutableStateOf(false) }

    // 根据报告数据动态计算可用的侧边栏模块列表
    val sections by remember(uiState.reportDetail) {
        // Keyed on reportDetail, so a new report object rebuilds the list; the result decides both
        // the sidebar entries and which list indexes (3 + position) the scroll logic expects.
        derivedStateOf { getVisibleSections(uiState.reportDetail) }
    }

    // Starts on VOLUNTEER_PORTRAIT before any data arrives; the effect below moves it to the first
    // section if that entry is not in the computed list.
    var selectedSection by remember { mutableStateOf(ReportSectionType.VOLUNTEER_PORTRAIT) }

    // 当 sections 内容变化时，若当前选中模块不在新列表中则重置为第一个模块
    LaunchedEffect(sections) {
        // Runs each time the section list changes. An empty list leaves the selection as it is;
        // otherwise a selection that was filtered out, e.g. CAREER_ANALYSIS once its data holds
        // the unrestricted entry, falls back to the first section.
        if (sections.isNotEmpty() && selectedSection !in sections) {
            selectedSection = sections.first()
        }
    }

    var isScrollingToSection by remember { mutableStateOf(false) }
    // 是否显示返回顶部按钮
    val showScrollToTop by remember {
        // True once item 0 has scrolled fully off, i.e. firstVisibleItemIndex is 1 or more; it is
        // passed down as the sticky tab bar flag.
        derivedStateOf { listState.firstVisibleItemIndex >= 1 }
    }

    // Loads once per reportId value; a new id restarts the effect and loads again.
    LaunchedEffect(reportId) {
        viewModel.loadReportDetail(reportId)
    }

    // Previous first visible index and offset, kept across runs of the effect below so each run
    // can tell scroll direction by comparing with the last layout.
    var lastScrollIndex by remember { mutableStateOf(0) }
    var lastScrollOffset by remember { mutableStateOf(0) }

    // 根据滚动位置更新侧边栏选中状态
    LaunchedEffect(listState.layoutInfo, sections) {
        // Skipped while a click-driven scroll animates, so positions passed through on the way
        // cannot overwrite the clicked section.
        if (!isScrollingToSection && sections.isNotEmpty()) {
            val layoutInfo = listState.layoutInfo
            val visibleItemInfo = layoutInfo.visibleItemsInfo
            if (visibleItemInfo.isEmpty()) return@LaunchedEffect

            // Viewport height in pixels, used by the upward branch to detect that the selected
            // item's top has dropped to or below the bottom edge.
            val viewportHeight = layoutInfo.viewportEndOffset - layoutInfo.viewportStartOffset
            val currentIndex = sections.indexOf(selectedSection)
            if (currentIndex < 0) return@LaunchedEffect

            // 模块在列表中的位置从索引 3 开始
            val sheetItems = sections.mapIndexed { index, section -> section to 3 + index }.toMap()

            // 获取选中模块及其前后两个模块在当前可见项中的 item 信息
            val currentItem = visibleItemInfo.find { it.index == sheetItems[selectedSection] ?: 3 }
            // Sections map to list indexes 3, 4, 5 and so on in order, e.g. [A, B, C] gives A→3,
            // B→4, C→5. An item is non-null only if it is currently laid out; next and previous
            // are null at either end of the list or when off screen.
            val nextSection = sections.getOrNull(currentIndex + 1)
            val nextItem = nextSection?.let { sheetItems[it] }?.let { index ->
                visibleItemInfo.find { it.index == index }
            }
            val prevSection = sections.getOrNull(currentIndex - 1)
            val prevItem = prevSection?.let { sheetItems[it] }?.let { index ->
                visibleItemInfo.find { it.index == index }
            }

            // 判断滚动方向（向下 vs 向上）
            val isScrollingDown = listState.firstVisibleItemIndex > lastScrollIndex ||
                    (listState.firstVisibleItemIndex == lastScrollIndex &&
                            listState.firstVisibleItemScrollOffset > lastScrollOffset)
            // Saved after the comparison so the next run compares against this layout. Equal index
            // and offset count as not scrolling down, so a run without movement goes to the upward
            // branch when a previous section exists.
            lastScrollIndex = listState.firstVisibleItemIndex
            lastScrollOffset = listState.firstVisibleItemScrollOffset

            val targetSection = when {
                isScrollingDown && nextSection != null -> {
                    // Going down, the selection moves to the next section in two cases: the next
                    // item is visible with its top less than 168 px from the viewport start, or the
                    // current item is visible and its bottom edge is at or above the viewport
                    // start. An invisible current item counts as still on screen, so the selection
                    // stays.
                    if ((nextItem == null || nextItem.offset >= 168) &&
                        (currentItem == null || (currentItem.offset + currentItem.size) > 0)
                    ) selectedSection else nextSection
                }
                // Going up, the selection moves back when the previous item's bottom edge lies
                // more than 168 px below the viewport start, or the current item's top is at or
                // past the viewport bottom. Example: a previous item at offset -100 with size 300
                // ends at 200, which is more than 168, so the previous section is selected.
                !isScrollingDown && prevSection != null -> {
                    if ((prevItem != null && prevItem.offset + prevItem.size > 168) ||
                        (currentItem != null && currentItem.offset >= viewportHeight)
                    ) prevSection else selectedSection
                }
                else -> selectedSection
            }

            // Writes only on a real change, leaving the state untouched when the decision keeps
            // the current section.
            if (targetSection != selectedSection) {
                selectedSection = targetSection
            }
        }
    }

    // The click handler maps a section to list index 3 + its position, e.g. the third visible
    // section scrolls to index 5; a section not in the list falls back to index 3. Setting
    // isScrollingToSection before launching the scroll keeps the tracking effect idle until the
    // finally block clears it.
    PlanningReportDetailContent(
        uiState = uiState,
        actions = navActions,
        reportId = reportId,
        listState = listState,
        sections = sections,
        selectedSection = selectedSection,
        showScrollToTop = showScrollToTop,
        isScrollingToSection = isScrollingToSection,
        onSectionSelect = { selectedSection = it },
        onScrollingChanged = { isScrollingToSection = it },
        onSectionClick = { section ->
            isScrollingToSection = true
            selectedSection = section
            val index = sections.indexOf(section)
            val targetIndex = if (index >= 0) 3 + index else 3
            scope.launch {
                // The offset of -180 px makes the target item stop 180 px below the top of the
                // viewport rather than flush with it. The flag is cleared once the animation
                // finishes or is cancelled, which hands selection tracking back to the scroll effect.
                try {
                    listState.animateScrollToItem(targetIndex, -180)
                } finally {
                    isScrollingToSection = false
                }
            }
        },
        onCareerClick = { careerId ->
            viewModel.loadCareerDetail(careerId)
            viewModel.clearAllCitySalary()
        },
        onCareerSalaryLoad = { careerId ->
            viewModel.loadAllCitySalary(careerId)
        },
    )
}

/**
 * 报告详情页面内容组件
 *
 * @param uiState 状态数据
 * @param actions 导航操作
 * @param reportId 报告 ID
 * @param listState 列表滚动状态
 * @param sections 可用模块列表
 * @param selectedSection 当前选中模块
 * @param isScrollingToSection 是否正在滚动到指定模块
 * @param showScrollToTop 是否显示返回顶部按钮
 * @param onSectionSelect 模块选中回调
 * @param onScrollingChanged 滚动状态变化回调
 * @param onSectionClick 模块点击回调
 * @param onCareerClick 职业点击回调
 * @param onCareerSalaryLoad 职业薪资加载回调
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun PlanningReportDetailContent(
    uiState: PlanningReportDetailUiState,
    actions: AppNavigationActions,
    reportId: String,
    listState: LazyListState = rememberLazyListState(),
    sections: List<ReportSectionType> = emptyList(),
    selectedSection: ReportSectionType = ReportSectionType.VOLUNTEER_PORTRAIT,
    showScrollToTop: Boolean = false,
    isScrollingToSection: Boolean = false,
    onSectionSelect: (ReportSectionType) -> Unit = {},
    onScrollingChanged: (Boolean) -> Unit = {},
    onSectionClick: (ReportSectionType) -> Unit = {},
    onCareerClick: (String) -> Unit = {},
    onCareerSalaryLoad: (String) -> Unit = {},
) {
    // Context, sheet state and popup flag are created here and handed straight to
    // PlanningReportDetailContent6; this sheetState and showSheet are distinct from the ones
    // remembered in PlanningReportDetailScreen.
    val context = LocalContext.current
    // 底部弹窗状态
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // 职业详情底部弹窗显示状态
    val showSheet = remember { mutableStateOf(false) }

    ScreenContainer(
        modifier = Modifier.background(Color(0xFFF8FAFC))
    ) {
        // The scroll-to-top flag is passed as showStickyTabBar and the section click handler as
        // scrollToSection; the value returned by PlanningReportDetailContent6 is then invoked with
        // no arguments.
        PlanningReportDetailContent6(
            sheetState = sheetState,
            navActions = actions,
            context = context,
            uiState = uiState,
            scrollState = listState,
            visibleSections = sections,
            selectedSection = selectedSection,
            scrollToSection = onSectionClick,
            onCareerSelected = onCareerClick,
            onLoadAllCitySalary = onCareerSalaryLoad,
            showStickyTabBar = showScrollToTop,
            showMemberPopup = showSheet,
        )()
    }
}

/**
 * 根据报告数据计算实际可显示的侧边栏模块列表
 */
private fun getVisibleSections(reportDetail: PlanningReportDetailResult): List<ReportSectionType> {
    // Walks ReportSectionType.entries in declaration order, so the returned order fixes each
    // section's list index.
    return buildList {
        ReportSectionType.entries.forEach { section ->
            val hasData = when (section) {
                // College recommendation appears only when schoolRecommend holds at least one
                // school.
                ReportSectionType.COLLEGE_RECOMMENDATION -> reportDetail.schoolRecommend.isNotEmpty()
                // Career analysis needs at least one entry and no entry with id "0" or name
                // "不限职业"; a list holding any such entry hides the section entirely.
                ReportSectionType.CAREER_ANALYSIS -> reportDetail.careeReq.isNotEmpty()
                        && reportDetail.careeReq.none { it.id == "0" || it.name == "不限职业" }
                else -> true
            }
            // Every section other than the two checked above is always added.
            if (hasData) add(section)
        }
    }
}
