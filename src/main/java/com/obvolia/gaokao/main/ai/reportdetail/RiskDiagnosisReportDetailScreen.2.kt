/*
 * Shows one risk-diagnosis report: the view model loads the report for reportId, and the page
 * draws it as a LazyColumn with a header card, a divider, an inline tab bar, one item per
 * RiskDiagnosisSectionType entry and a bottom spacer. Once the list has scrolled past its first
 * item, a copy of the tab bar is laid over the top. The screen composable owns the selected tab. A
 * layout listener moves the selection as the user scrolls. A tab click sets the selection and
 * animates the list to that section, and a flag pauses the listener while the animation runs. Both
 * the listener and the click handler take a section's list index as 3 plus its position, so this
 * relies on exactly three items coming before the sections.
 */
package com.obvolia.gaokao.main.ai.reportdetail

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mj.data.college.model.result.AdjustmentSuggestionItem
import com.mj.data.college.model.result.DetailedAnalysis
import com.mj.data.college.model.result.RiskDiagnosisAiAnalysis
import com.mj.data.college.model.result.RiskDiagnosisReportDetailResult
import com.mj.data.college.model.result.RiskDiagnosisSectionType
import com.mj.data.college.model.result.RiskLevelAndCoreConclusion
import com.obvolia.gaokao.main.ai.reportdetail.component.AdjustmentSuggestionsSection
import com.obvolia.gaokao.main.ai.reportdetail.component.DetailedAnalysisSection
import com.obvolia.gaokao.main.ai.reportdetail.component.GenericSectionTabBar
import com.obvolia.gaokao.main.ai.reportdetail.component.RiskLevelSection
import com.obvolia.gaokao.main.ai.reportdetail.component.RiskReportHeaderCard
import com.obvolia.gaokao.main.ai.reportdetail.component.RiskWarningSection
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.widget.ScreenContainer
import com.obvolia.gaokao.widget.dialog.AlertDialog
import com.obvolia.gaokao.widget.head.PageHeader
import kotlinx.coroutines.launch

/**
 * 风险诊断历史报告详情页面
 * 展示风险诊断报告的完整信息
 */
@Composable
fun RiskDiagnosisReportDetailScreen(
    model: RiskDiagnosisReportDetailViewModel = hiltViewModel(),
    navActions: AppNavigationActions,
    reportId: String
) {
    // Collecting with the lifecycle stops updates while the screen is below STARTED, and the error
    // dialog and content recompose from this value.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val listState = rememberLazyListState()

    // 可见 Tab
    val visibleSections = RiskDiagnosisSectionType.entries

    // Tab 选中状态
    var selectedSection by remember { mutableStateOf(RiskDiagnosisSectionType.RISK_LEVEL) }
    // 吸顶 Tab：列表滚过首项后显示
    val showStickyTabBar by remember {
        // derivedStateOf recomposes readers only when the boolean flips, not on every scroll
        // frame; index 1 or more means the header item has fully left the top.
        derivedStateOf { listState.firstVisibleItemIndex >= 1 }
    }
    // True while a tab-click animation runs; the scroll listener returns early while it is set, so
    // passing sections cannot overwrite the tab the user picked.
    var isScrollingToSection by remember { mutableStateOf(false) }
    // The previous first-visible index and offset, compared with the current ones to tell the
    // scroll direction; the listener updates them each time it runs.
    var lastScrollIndex by remember { mutableStateOf(0) }
    var lastScrollOffset by remember { mutableStateOf(0) }
    val scope = rememberCoroutineScope()

    // 加载数据
    LaunchedEffect(reportId) {
        // Keyed on reportId, so the load runs on first composition and again only if a different
        // report id is passed.
        model.loadReportDetail(reportId)
    }

    // 滚动监听 - 根据列表位置更新 selectedSection
    LaunchedEffect(listState.layoutInfo) {
        // Restarted whenever layoutInfo changes, which is on every scroll frame, so each step
        // below runs once per layout.
        if (isScrollingToSection) return@LaunchedEffect

        val layoutInfo = listState.layoutInfo
        val visibleItems = layoutInfo.visibleItemsInfo
        // No items are laid out yet, for example before the first measure, so there is nothing to
        // compare.
        if (visibleItems.isEmpty()) return@LaunchedEffect

        val viewportStart = layoutInfo.viewportStartOffset
        val viewportEnd = layoutInfo.viewportEndOffset
        // The backward rule uses this to see if the current section has been pushed fully below
        // the visible area.
        val viewportHeight = viewportEnd - viewportStart

        val currentIndex = visibleSections.indexOf(selectedSection)
        // The selection always comes from visibleSections, so this guard only matters if the two
        // ever differ.
        if (currentIndex < 0) return@LaunchedEffect

        // 前 3 项为 header、white_bg_start、tab_bar
        val sectionToItemIndex = visibleSections.mapIndexed { index, section ->
            section to (3 + index)
        }.toMap()

        // Position i maps to list item 3 + i; for example the entry at position 1 maps to item 4.
        // The entry or the previous or next one may not be laid out, so each lookup can give null.
        val currentExpectedIndex = sectionToItemIndex[selectedSection] ?: 3
        val currentItemInfo = visibleItems.find { it.index == currentExpectedIndex }

        val nextExpectedIndex = visibleSections.getOrNull(currentIndex + 1)?.let { sectionToItemIndex[it] }
        val nextItemInfo = nextExpectedIndex?.let { idx -> visibleItems.find { it.index == idx } }

        val prevExpectedIndex = visibleSections.getOrNull(currentIndex - 1)?.let { sectionToItemIndex[it] }
        val prevItemInfo = prevExpectedIndex?.let { idx -> visibleItems.find { it.index == idx } }

        val firstIndex = listState.firstVisibleItemIndex
        val firstOffset = listState.firstVisibleItemScrollOffset
        // For example, a previous (3, 50) and a current (3, 120) count as forward, as does (4, 0).
        // An unchanged position counts as backward.
        val isForward = firstIndex > lastScrollIndex ||
            (firstIndex == lastScrollIndex && firstOffset > lastScrollOffset)

        // Stored before the section decision so the next layout pass compares against this frame.
        lastScrollIndex = firstIndex
        lastScrollOffset = firstOffset

        // Both branches move at most one section per layout pass, so a fast fling advances the tab
        // over several frames.
        val newSection = if (isForward) {
            val nextSection = visibleSections.getOrNull(currentIndex + 1)
            when {
                // Already at the last section, so there is nothing to advance to.
                nextSection == null -> selectedSection
                // Forward scrolling only ever moves one step, to the next section. If the next
                // item is missing or its top has not yet reached 168px, the current section is kept
                // until it has scrolled fully off the top (offset + size <= 0).
                nextItemInfo == null || nextItemInfo.offset >= 168 -> {
                    // offset + size > 0 means part of the current item is still at or below the
                    // top. For example, offset -300 and size 400 give 100, so the current tab is
                    // kept.
                    if (currentItemInfo == null || currentItemInfo.offset + currentItemInfo.size > 0) {
                        selectedSection
                    } else {
                        nextSection
                    }
                }
                else -> nextSection
            }
        } else {
            val prevSection = visibleSections.getOrNull(currentIndex - 1)
            when {
                // Goes back when the previous item's bottom edge is lower than 168 px, or when the
                // current item's top is at or past the viewport height. For example, offset -100
                // and size 300 give 200, which is more than 168, so the previous section is
                // chosen.
                prevSection == null -> selectedSection
                (prevItemInfo != null && prevItemInfo.offset + prevItemInfo.size > 168) ||
                (currentItemInfo != null && currentItemInfo.offset >= viewportHeight) -> prevSection
                else -> selectedSection
            }
        }

        // Writing only on change avoids a needless state write and recomposition.
        if (newSection != selectedSection) {
            selectedSection = newSection
        }
    }

    // Tab 点击处理
    val onTabClick: (RiskDiagnosisSectionType) -> Unit = remember(visibleSections, scope, listState) {
        { targetSection: RiskDiagnosisSectionType ->
            isScrollingToSection = true
            // Set before scrolling, so the tab highlights the target at once while the list is
            // still moving.
            selectedSection = targetSection
            val sectionIndex = visibleSections.indexOf(targetSection)
            // Uses the same 3 + position mapping as the listener; a section that is not found
            // falls back to item 3, the first section.
            val itemIndex = if (sectionIndex >= 0) {
                3 + sectionIndex
            } else {
                3
            }
            scope.launch {
                // Runs in the composition's scope, so leaving the screen cancels the animation.
                // The -180 offset stops the item 180 px below the list top, which leaves room for
                // the sticky tab bar.
                scrollToSection(
                    listState = listState,
                    targetItemIndex = itemIndex,
                    tabRowHeightPx = 180,
                    onScrollingChanged = { isScrollingToSection = it }
                )
            }
        }
    }

    // All selection and scroll state stays here, and the content receives it as parameters and
    // callbacks.
    RiskDiagnosisReportDetailContent(
        uiState = uiState,
        navActions = navActions,
        reportId = reportId,
        listState = listState,
        selectedSection = selectedSection,
        showStickyTabBar = showStickyTabBar,
        isScrolling = isScrollingToSection,
        onSectionClick = { selectedSection = it },
        onScrollingChanged = { isScrollingToSection = it },
        onTabClick = onTabClick
    )

    // 错误提示
    if (uiState.error != null) {
        // Confirming and dismissing both leave the page, because there is no report to show after
        // a load error.
        AlertDialog(
            visible = true,
            title = "提示",
            message = uiState.error ?: "加载失败",
            confirmText = "确定",
            onConfirm = { navActions.backToLastPage(context as ComponentActivity) },
            onDismiss = { navActions.backToLastPage(context as ComponentActivity) }
        )
    }
}

/**
 * Draws the page from the given state. The item order inside the LazyColumn is what the 3 +
 * position index mapping in the screen relies on, so adding or reordering the leading items shifts
 * every section index.
 */
@Composable
private fun RiskDiagnosisReportDetailContent(
    uiState: RiskDiagnosisReportDetailUiState,
    navActions: AppNavigationActions,
    reportId: String,
    listState: LazyListState = rememberLazyListState(),
    selectedSection: RiskDiagnosisSectionType = RiskDiagnosisSectionType.RISK_LEVEL,
    showStickyTabBar: Boolean = false,
    isScrolling: Boolean = false,
    onSectionClick: (RiskDiagnosisSectionType) -> Unit = {},
    onScrollingChanged: (Boolean) -> Unit = {},
    onTabClick: (RiskDiagnosisSectionType) -> Unit = {}
) {
    val context = LocalContext.current

    val visibleSections = RiskDiagnosisSectionType.entries

    // These labels are matched to visibleSections by position; a tab bar click gives an index, and
    // visibleSections[index] turns it back into a section type.
    val sectionNames = listOf("风险等级", "详细解读", "调整建议", "风险提示")

    ScreenContainer(modifier=Modifier.background(Color(0xFFF8FAFC))){

        Column (Modifier.fillMaxSize()){
            PageHeader(
                title = uiState.reportDetail.title ?: "",
                onBackClick = { navActions.backToLastPage(context as ComponentActivity) }
            )
            // weight(1f) gives the list all the height below the page header. The sticky tab bar
            // is drawn after the list in this Box, so it sits above the list at TopStart.
            Box(
                modifier = Modifier
                    .weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState
                ) {
                    // Keys for the three leading items stay fixed, so the list keeps its scroll
                    // position when the report data recomposes.
                    item(key = "header") {
                        RiskReportHeaderCard(uiState.reportDetail)
                    }

                    item(key = "white_bg_start") {
                        RiskDiagnosisDivider()
                    }

                    item(key = "tab_bar") {
                        GenericSectionTabBar(
                            sections = sectionNames,
                            selectedIndex = visibleSections.indexOf(selectedSection),
                            onSectionClick = { index -> onTabClick(visibleSections[index]) }
                        )
                    }

                    // The shown section number is 1-based from its position; for example, the
                    // second entry is labelled 2.
                    visibleSections.forEachIndexed { index, sectionType ->
                        val sectionNumber = index + 1
                        when (sectionType) {
                            RiskDiagnosisSectionType.RISK_LEVEL -> item(key = "risk_level") {
                                RiskLevelSection(uiState.reportDetail, sectionNumber)
                            }
                            RiskDiagnosisSectionType.DETAILED_ANALYSIS -> item(key = "detailed_analysis") {
                                DetailedAnalysisSection(uiState.reportDetail, sectionNumber)
                            }
                            RiskDiagnosisSectionType.ADJUSTMENT_SUGGESTIONS -> item(key = "adjustment_suggestions") {
                                AdjustmentSuggestionsSection(uiState.reportDetail, sectionNumber)
                            }
                            RiskDiagnosisSectionType.RISK_WARNING -> item(key = "risk_warning") {
                                RiskWarningSection(sectionNumber)
                            }
                        }
                    }

                    item(key = "bottom_spacer") {
                        RiskDiagnosisSpacer()
                    }
                }

                // The overlay appears when the header has scrolled off, using the same selection
                // and click handler as the inline bar.
                if (showStickyTabBar) {
                    val selectedIndex = visibleSections.indexOf(selectedSection)
                    GenericSectionTabBar(
                        sections = sectionNames,
                        selectedIndex = selectedIndex,
                        onSectionClick = { index -> onTabClick(visibleSections[index]) },
                        enabled = true
                    )
                }
            }
        }
    }
}

/**
 * 滚动列表到指定模块：目标项停在 Tab 栏高度之下，滚动期间通过 onScrollingChanged 暂停滚动监听。
 */
private suspend fun scrollToSection(
    listState: LazyListState,
    targetItemIndex: Int,
    tabRowHeightPx: Int,
    onScrollingChanged: (Boolean) -> Unit
) {
    // The finally block clears the flag when the animation ends and also when it is cancelled, for
    // example by a user drag, so the scroll listener resumes either way.
    onScrollingChanged(true)
    try {
        listState.animateScrollToItem(targetItemIndex, -tabRowHeightPx)
    } finally {
        onScrollingChanged(false)
    }
}

/**
 * Renders the content with a fixed sample report, the default list state and the first section
 * selected. Navigation is built with a null navController, so it is only used for display.
 */
@Preview
@Composable
private fun RiskDiagnosisReportDetailScreenPreview() {
    RiskDiagnosisReportDetailContent(
        uiState = RiskDiagnosisReportDetailUiState(
            false,
            reportDetail = RiskDiagnosisReportDetailResult(
                "2062463400661430274",
                null,
                "志愿评估报告202606041716",
                "四川",
                "物,生,地",
                510,
                113767,
                "本科批B段",
                null,
                null,
                "我的志愿-202606032",
                "2062090094580768770",
                4,
                45,
                4,
                0,
                0,
                10,
                19,
                16,
                "高风险",
                "总数不足,冲偏多,没有稳层,没有保层",
                "冲层质量明显不足",
                "地域明显过度集中,院校分布较分散,专业明显过度集中",
                RiskDiagnosisAiAnalysis(
                    riskLevelAndCoreConclusion = RiskLevelAndCoreConclusion(
                        oneSentenceSummary = "志愿表仅填4个冲刺，缺稳保层，安全风险极高。",
                        coreRiskConclusion = listOf(
                            "志愿表结构严重失衡，只填了4个冲刺志愿，完全没有稳妥层和保底层，一旦冲刺失败，考生将直接面临掉档风险。",
                            "冲刺层录取概率低且过度依赖小概率上探，同时地域和专业高度集中，进一步加剧了整体方案的不确定性。"
                        )
                    ),
                    detailedAnalysis = DetailedAnalysis(
                        structureSafetyAnalysis = "当前仅填写4个志愿，远未达45个目标数，且均为冲刺志愿，没有稳妥层和保底层。这种结构完全缺失了主力承接区间和最后防线，只要冲刺不中，考生将直接滑档。",
                        layerQualityAnalysis = "冲层中存在2个较低概率志愿（14%和18%），属边缘稳，但仍整体偏激进，上探质量不足。稳层和保层完全空白，无法承接或兜底，整表缺乏有效的梯度保护。",
                        distributionConcentrationAnalysis = "已填志愿中50%集中在同一省份和城市，地域抗波动能力弱。专业大类虽未量化但标签显示明显过度集中，缺少多方向备选，弹性不足，放大单点失败影响。"
                    ),
                    adjustmentSuggestions = listOf(
                        AdjustmentSuggestionItem(
                            suggestion = "补充稳妥层志愿，建立主力录取区间。",
                            explanation = "当前毫无稳层，需立即按目标数补入22个左右稳志愿，提升中段承接能力。"
                        ),
                        AdjustmentSuggestionItem(
                            suggestion = "增加高质量保底志愿，确保录取底线。",
                            explanation = "缺保层是最大隐患，需填入9个以上保底志愿，使用高概率院校专业作为安全网。"
                        ),
                        AdjustmentSuggestionItem(
                            suggestion = "调整冲层结构，减少低概率无效冲。",
                            explanation = "当前冲层仅2个边缘稳，其余概率可能极低，建议替换为更接近稳层上沿的志愿。"
                        ),
                        AdjustmentSuggestionItem(
                            suggestion = "分散地域和专业，增强整体弹性。",
                            explanation = "避免集中同一城市，跨省选择院校，同时拓宽专业大类，降低单一区域或专业波动的影响。"
                        )
                    ),
                    processingLogic = "基于输入的风险标签与摘要，优先归纳结构完整性严重缺失（无稳无保、总数不足）作为核心结论，然后分解为结构安全、层级质量、分布集中三方面详细解释，并针对空层、冲层质量低、地域专业集中给出可操作的调整建议。"
                ),
                "2026-06-04 17:16:08",
                "2026-06-04 17:16:47"
            )
        ),
        navActions = AppNavigationActions(navController = null),
        reportId = "2062463400661430274"
    )
}
