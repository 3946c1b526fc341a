/*
 * Shows a volunteer report and lets the user save it as a volunteer table.
 * VolunteerReportDetailScreen loads the report once and works out the visible sections from which
 * fields have data. A layout-driven effect keeps selectedSection in step with scrolling; tab
 * clicks set isScrollingToSection, animate to the section and clear the flag afterwards. Section
 * items start at list index 2, after the header card and an inline tab bar, and a copy of the tab
 * bar floats over the list once the header has scrolled away. Saving goes through the view model,
 * whose saving, saved-id and error flows drive a loading dialog, a toast and navigation.
 */
package com.obvolia.gaokao.main.ai.reportdetail

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mj.data.college.model.result.ProfessionalAnalysisItem
import com.mj.data.college.model.result.ProfessionalGroupVolunteerItem
import com.mj.data.college.model.result.RegionListItem
import com.mj.data.college.model.result.VolunteerReportDetailResult
import com.mj.data.college.model.result.VolunteerReportSectionType
import com.mj.data.college.model.result.VolunteerReportSpecialItem
import com.obvolia.gaokao.R
import com.obvolia.gaokao.main.ai.reportdetail.component.DashedLine
import com.obvolia.gaokao.main.ai.reportdetail.component.InfoItem
import com.obvolia.gaokao.main.ai.reportdetail.component.SectionTabBar
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.ui.theme.page
import com.obvolia.gaokao.util.showToast
import com.obvolia.gaokao.widget.ScreenContainer
import com.obvolia.gaokao.widget.head.PageHeader
import com.obvolia.gaokao.widget.loading.LocalLoadingDialogState
import kotlinx.coroutines.launch

/** 列表项之间的细间距（白底块）。 */
@Composable
private fun LazyItemScope.VolunteerDivider() {
    // Fixed 20 dp white block spanning the full width, placed between list items as spacing.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .height(20.dp)
    )
}

/** "添加至我的志愿表"按钮的文字。 */
@Composable
private fun RowScope.VolunteerAddButtonLabel() {
    // Label text at 17 sp, medium weight; the RowScope receiver means it can only be called inside
    // a row scope such as a button's content.
    Text(
        text = "添加至我的志愿表",
        fontSize = 17.sp,
        fontWeight = FontWeight.Medium
    )
}


@Composable
internal fun VolunteerReportDetailScreen(
    viewModel: VolunteerReportDetailViewModel = hiltViewModel(),
    navActions: AppNavigationActions,
    reportId: String,
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Save state comes from three separate view model flows: isSaving drives the loading dialog,
    // savedAspirationId the success path and saveError the failure toast, each handled by its own
    // effect below.
    val isSaving by viewModel.isSaving.collectAsStateWithLifecycle()
    val savedAspirationId by viewModel.savedAspirationId.collectAsStateWithLifecycle()
    val saveError by viewModel.saveError.collectAsStateWithLifecycle()
    // Shared loading dialog taken from the composition, shown while a save is running.
    val loadingDialogState = LocalLoadingDialogState.current
    val context = LocalContext.current
    val scrollState = rememberLazyListState()
    val scope = rememberCoroutineScope()

    // Rebuilt when a new reportDetail arrives; the order of this list decides which list index (2
    // + position) each section occupies.
    val visibleSections by remember(uiState.reportDetail) {
        derivedStateOf { getVisibleSections(uiState.reportDetail) }
    }
    // Starts on OVERVIEW, which getVisibleSections always includes; the effect below only steps in
    // when a later report drops the selected section.
    var selectedSection by remember { mutableStateOf(VolunteerReportSectionType.OVERVIEW) }
    var isScrollingToSection by remember { mutableStateOf(false) }
    // True once the header card at index 0 has scrolled fully away; controls the floating tab bar.
    val shouldShowStickyTabBar by remember { derivedStateOf { scrollState.firstVisibleItemIndex >= 1 } }
    var lastScrollIndex by remember { mutableStateOf(0) }
    var lastScrollOffset by remember { mutableStateOf(0) }
    // rememberSaveable keeps the flag across recreation of the screen, so a restored screen does
    // not request the report again.
    var hasLoadedData by rememberSaveable { mutableStateOf(false) }

    LaunchedEffect(visibleSections) {
        if (visibleSections.isNotEmpty() && selectedSection !in visibleSections) {
            selectedSection = visibleSections.first()
        }
    }

    // Loads only while the flag is unset; once it is set, any later run of this effect, even with
    // a different reportId, skips the load.
    LaunchedEffect(reportId) {
        if (!hasLoadedData) {
            viewModel.loadReportDetail(reportId)
            hasLoadedData = true
        }
    }

    // 监听保存中状态
    LaunchedEffect(isSaving) {
        // Follows isSaving both ways; on first composition isSaving is false, so the effect starts
        // with a dismiss call.
        if (isSaving) {
            loadingDialogState.show("保存中...")
        } else {
            loadingDialogState.dismiss()
        }
    }

    // 监听保存成功，显示成功提示并跳转到我的志愿表列表
    LaunchedEffect(savedAspirationId) {
        // A null id means nothing has been saved yet. The id is captured before
        // consumeSavedAspirationId runs, so the navigation below uses the saved value whatever the
        // consume call does to the flow.
        savedAspirationId?.let { id ->
            viewModel.consumeSavedAspirationId()
            showToast("志愿表添加成功")
            // 将意向表ID传递给我的志愿表列表页面
            navActions.navigateToMyVolunteerListAfterSave(id)
        }
    }

    // 监听保存失败，显示错误提示
    LaunchedEffect(saveError) {
        if (saveError != null) {
            // The toast shows the string returned by consumeSaveError, not the collected
            // saveError; a null return shows nothing.
            viewModel.consumeSaveError()?.let { error ->
                showToast(error)
            }
        }
    }

    // 监听滚动，根据可见item更新选中的tab
    // 通过滚动偏移量判断section的可视状态（item的offset相对于列表可视区域，负值表示已经滚出顶部）
    val layoutInfo = scrollState.layoutInfo
    // layoutInfo is read during composition and used as a key, so each new layout restarts this
    // effect, as does a change to the section list.
    LaunchedEffect(layoutInfo, visibleSections) {
        // Exits while a tab-driven scroll runs, so the animation's intermediate positions cannot
        // change the tab the user picked.
        if (isScrollingToSection || visibleSections.isEmpty()) {
            return@LaunchedEffect
        }
        
        val currentLayoutInfo = scrollState.layoutInfo
        val visibleItemsInfo = currentLayoutInfo.visibleItemsInfo
        
        if (visibleItemsInfo.isEmpty()) {
            return@LaunchedEffect
        }
        
        // Viewport size in pixels, used below to tell when the selected item's top has dropped
        // past the bottom edge.
        val viewportSize = currentLayoutInfo.viewportEndOffset - currentLayoutInfo.viewportStartOffset
        
        // item在列表中的索引包括header items
        val sectionStartIndex = 2
        
        // 计算每个section对应的item索引（动态计算）
        val sectionToItemIndexMap = visibleSections.mapIndexed { index, section ->
            section to (sectionStartIndex + index)
        }.toMap()
        
        // 找到当前选中的section在可见sections中的索引
        val currentVisibleIndex = visibleSections.indexOf(selectedSection)
        // Stops when the selection is not among the visible sections; the fallback effect above
        // corrects it when the sections change.
        if (currentVisibleIndex < 0) {
            return@LaunchedEffect
        }
        
        // 获取当前选中的section对应的item
        val currentItemIndex = sectionToItemIndexMap[selectedSection] ?: sectionStartIndex
        // Example: with visible sections [OVERVIEW, INTERPRETATION, RISK_WARNINGS] the map holds
        // 2, 3 and 4, so a missing DETAILS shifts later sections up by one. The item is null when
        // the selected section is not currently laid out.
        val currentItem = visibleItemsInfo.find { it.index == currentItemIndex }
        
        // 检查下一个和前一个section
        val nextSection = visibleSections.getOrNull(currentVisibleIndex + 1)
        val nextItemIndex = nextSection?.let { sectionToItemIndexMap[it] }
        // nextItem is null at the last section or when the next section's item is not laid out;
        // the same holds for prevItem at the first section.
        val nextItem = nextItemIndex?.let { idx -> visibleItemsInfo.find { it.index == idx } }
        val prevSection = visibleSections.getOrNull(currentVisibleIndex - 1)
        val prevItemIndex = prevSection?.let { sectionToItemIndexMap[it] }
        val prevItem = prevItemIndex?.let { idx -> visibleItemsInfo.find { it.index == idx } }
        
        // 获取滚动方向
        val currentFirstVisibleIndex = scrollState.firstVisibleItemIndex
        val currentFirstVisibleOffset = scrollState.firstVisibleItemScrollOffset
        // Unchanged index and offset count as not scrolling down, so a run without movement falls
        // through to the upward branch when a previous section exists.
        val isScrollingDown = currentFirstVisibleIndex > lastScrollIndex || 
                             (currentFirstVisibleIndex == lastScrollIndex && currentFirstVisibleOffset > lastScrollOffset)
        
        // 更新记录
        lastScrollIndex = currentFirstVisibleIndex
        // Stored after the comparison so the next run measures direction against this layout.
        lastScrollOffset = currentFirstVisibleOffset
        
        when {
            isScrollingDown && nextSection != null -> {
                // 向下滚动：检查下一个section是否出现在粘性栏下方
                // 如果下一个section的offset <= 粘性栏高度，则切换
                val stickyHeaderHeight = 168  // 粘性tab栏的高度
                // Offsets are pixels from the viewport start. This is true once the next section's
                // top has reached 168 px or above, e.g. an offset of 500 does not switch.
                val nextSectionEnteredView = nextItem != null && nextItem.offset <= stickyHeaderHeight
                
                // 如果当前section已经滚出视线（offset + size <= 0），或者下一个section进入视线，则切换
                val currentSectionExitedView = currentItem != null && (currentItem.offset + currentItem.size <= 0)
                // Example: the current item at offset -400 with size 380 ends at -20, which is at
                // or above the viewport start, so the selection advances even while the next
                // item's top is still below 168 px.
                if (nextSectionEnteredView || currentSectionExitedView) {
                    selectedSection = nextSection
                }
            }
            !isScrollingDown && prevSection != null -> {
                // 向上滚动：检查前一个section是否进入视线
                val stickyHeaderHeight = 168  // 粘性tab栏的高度
                // Example: the previous item at offset -200 with size 400 ends at 200, which is
                // more than 168, so it counts as back in view below the sticky bar.
                val prevSectionEnteredView = prevItem != null && (prevItem.offset + prevItem.size > stickyHeaderHeight)
                
                // 如果当前section已经滚出视线（offset >= viewportSize），或者前一个section进入视线，则切换
                val currentSectionExitedView = currentItem != null && currentItem.offset >= viewportSize
                // Either condition moves the selection back by one section per run of the effect.
                if (prevSectionEnteredView || currentSectionExitedView) {
                    selectedSection = prevSection
                }
            }
            else -> {
                // 保持当前选中
            }
        }
    }

    // 点击tab切换时，滚动到对应区域（只滚动一次）
    val stickyTabBarOffset = 180
    // Sets isScrollingToSection first so the tracking effect stops reacting, and selects the tab
    // at once rather than waiting for scroll tracking. Example: with [OVERVIEW, DETAILS,
    // INTERPRETATION] visible, INTERPRETATION scrolls to index 2 + 2 = 4.
    val scrollToSection: (VolunteerReportSectionType) -> Unit = { section ->
        isScrollingToSection = true
        selectedSection = section
        // 动态计算section对应的item索引
        val sectionIndex = visibleSections.indexOf(section)
        val targetIndex = if (sectionIndex >= 0) {
            // 根据实际渲染位置计算：header(index 0) + tab栏(index 1) + 可见section(从index 2开始)
            2 + sectionIndex
        } else {
            2  // 默认值，应该不会执行到这里
        }
        
        // 在协程中滚动，滚动结束后恢复滚动监听
        scope.launch {
            // 预留粘性tab栏的位置
            try {
                // A scroll offset of -180 leaves the target item's top 180 px below the viewport
                // start, past the 168 px the tracking effect uses for the sticky bar.
                scrollState.animateScrollToItem(targetIndex, -stickyTabBarOffset)
            } finally {
                // Tab-driven tracking resumes once the animation ends, whether it completes or is cancelled.
                isScrollingToSection = false
            }
        }
    }


    // Selection and the scroll flag stay owned here; the content receives plain values plus
    // callbacks, and onStickyVisibilityChanged writes isScrollingToSection.
    VolunteerReportDetailContent(
        uiState = uiState,
        navActions = navActions,
        reportId = reportId,
        scrollState = scrollState,
        visibleSections = visibleSections,
        selectedSection = selectedSection,
        showStickyTabBar = shouldShowStickyTabBar,
        isScrollingToSection = isScrollingToSection,
        isSaving = isSaving,
        onAddToVolunteerTable = { viewModel.saveReportAsVolunteer() },
        onSectionSelected = { selectedSection = it },
        onStickyVisibilityChanged = { isScrollingToSection = it },
        scrollToSection = scrollToSection,
    )
}

@Composable
private fun VolunteerReportDetailContent(
    uiState: VolunteerReportDetailUiState,
    navActions: AppNavigationActions,
    reportId: String,
    scrollState: LazyListState = rememberLazyListState(),
    visibleSections: List<VolunteerReportSectionType> = emptyList(),
    selectedSection: VolunteerReportSectionType = VolunteerReportSectionType.OVERVIEW,
    showStickyTabBar: Boolean = false,
    isScrollingToSection: Boolean = false,
    isSaving: Boolean = false,
    onAddToVolunteerTable: () -> Unit = {},
    onSectionSelected: (VolunteerReportSectionType) -> Unit = {},
    onStickyVisibilityChanged: (Boolean) -> Unit = {},
    scrollToSection: (VolunteerReportSectionType) -> Unit = {},
) {
    // The back action casts this context to ComponentActivity, so the content must be hosted in
    // one; any other context type fails the cast when the back button is tapped.
    val context = LocalContext.current
    ScreenContainer(
        modifier = Modifier.background(Color(0xFFF8FAFC)),
        content = {
            Column(modifier = Modifier.fillMaxSize()) {
                // Header
                PageHeader(
                    title = "志愿报告详情",
                    onBackClick = {
                        navActions.backToLastPage(context as ComponentActivity)
                    }
                )

                // 内容区域
                Box(
                    modifier = Modifier
                        .weight(1f)
                ) {
                    // While loading, only the spinner shows; once loading ends the list renders
                    // even if the report has no data.
                    when {
                        uiState.isLoading -> {
                            Box(
                                modifier = Modifier.fillMaxSize(),
                                contentAlignment = Alignment.Center
                            ) {
                                CircularProgressIndicator(
                                    color = MaterialTheme.colorScheme.primary
                                )
                            }
                        }

                        else -> {
                            // Items go header (0), tab_bar (1), one item per visible section from
                            // index 2, then the bottom spacer. Keys are fixed strings, so each
                            // section may appear at most once in visibleSections, because
                            // LazyColumn rejects duplicate keys.
                            LazyColumn(
                                modifier = Modifier.fillMaxSize(),
                                state = scrollState
                            ) {
                                // 1. 方案报告卡片
                                item(key = "header") {
                                    VolunteerReportHeaderCard(uiState.reportDetail)
                                }

                                // 2. TabBar区域
                                item(key = "tab_bar") {
                                    SectionTabBar(
                                        sections = visibleSections,
                                        selectedSection = selectedSection,
                                        onSectionClick = { scrollToSection(it) }
                                    )
                                }

                                // 根据过滤逻辑展示对应的section
                                // item索引计算：header(0) + tab_bar(1) + visibleSections(从2开始)
                                // sectionIndex从0开始，所以item索引 = 2 + sectionIndex
                                visibleSections.forEachIndexed { sectionIndex, section ->
                                    when (section) {
                                        VolunteerReportSectionType.OVERVIEW -> {
                                            item(key = "overview") {
                                                // Each section receives its 1-based position among
                                                // the visible sections, e.g. the third one gets 3.
                                                overviewSection(uiState, sectionIndex + 1)
                                            }
                                        }

                                        VolunteerReportSectionType.DETAILS -> {
                                            item(key = "details") {
                                                detailsSection(uiState, sectionIndex + 1, navActions)
                                            }
                                        }

                                        VolunteerReportSectionType.INTERPRETATION -> {
                                            item(key = "interpretation") {
                                                interpretationSection(uiState, sectionIndex + 1)
                                            }
                                        }

                                        VolunteerReportSectionType.KEY_VOLUNTEERS -> {
                                            item(key = "key_volunteers") {
                                                keyVolunteersSection(uiState, sectionIndex + 1)
                                            }
                                        }

                                        VolunteerReportSectionType.RISK_WARNINGS -> {
                                            item(key = "risk_warnings") {
                                                // Unlike the other sections, the risk warnings item
                                                // gets only its position, not uiState.
                                                riskWarningsSection(sectionIndex + 1)
                                            }
                                        }
                                    }
                                }

                                // 底部留白
                                item(key = "bottom_spacer") {
                                    Spacer(modifier = Modifier.height(61.dp))
                                }
                            }

                            // 粘性TabBar（悬浮在列表上方）
                            if (showStickyTabBar) {
                                // Drawn after the LazyColumn inside the same Box, so it is laid
                                // over the list at the top of the content area; it uses the same
                                // sections, selection and click handler as the inline bar.
                                SectionTabBar(
                                    sections = visibleSections,
                                    selectedSection = selectedSection,
                                    onSectionClick = { scrollToSection(it) },
                                    enabled = true
                                )
                            }
                        }
                    }
                }

                // 底部按钮
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White)
                        .page(end = 10.dp, bottom = 35.dp)
                ) {
                    // Disabled while isSaving is true, so a tap cannot start a second save while
                    // one is in flight.
                    Button(
                        onClick = onAddToVolunteerTable,
                        enabled = !isSaving,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(44.dp),
                        shape = RoundedCornerShape(4.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color(0xFF155DFC)
                        )
                    ) {
                        Text(text = "加入志愿填报表")
                    }
                }
            }
        }
    )
}

@Preview(showBackground = true)
@Composable
private fun VolunteerReportDetailLoadingPreview() {
    // Loading preview: only the header and the spinner appear, with navigation actions built from
    // null.
    VolunteerReportDetailContent(
        uiState = VolunteerReportDetailUiState(isLoading = true),
        navActions = AppNavigationActions(null),
        reportId = "123"
    )
}

@Preview(showBackground = true)
@Composable
private fun VolunteerReportDetailEmptyPreview() {
    val emptyReportDetail = VolunteerReportDetailResult()
    // Passes every enum entry as visible, so all sections render against an empty report.
    VolunteerReportDetailContent(
        uiState = VolunteerReportDetailUiState(reportDetail = emptyReportDetail, isLoading = false),
        navActions = AppNavigationActions(null),
        reportId = "123",
        visibleSections = VolunteerReportSectionType.entries.toList()
    )
}

// ==================== Section组件 ====================

/**
 * Section 1: 方案报告卡片
 */
@Composable
private fun VolunteerReportHeaderCard(reportDetail: VolunteerReportDetailResult) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .page(end = 20.dp, bottom = 10.dp)
    ) {
        // Falls back to a fixed title when the report has none.
        Text(
            text = reportDetail.title ?: "你的专属志愿表方案及解读报告",
            fontSize = 18.sp,
            color = Color(0xFF0F172B)
        )
        // The time line prefers updateTime, then createTime; an empty string counts as missing,
        // and with neither present no time text is drawn.
        Spacer(modifier = Modifier.height(8.dp))
        (reportDetail.updateTime?.takeIf { it.isNotEmpty() }
            ?: reportDetail.createTime?.takeIf { it.isNotEmpty() })?.let { time ->
            Text(
                text = time,
                fontSize = 12.sp,
                color = Color(0xFF62748E)
            )
        }
        Text(
            text = "本报告由AI生成，填报时建议均选择服从专业调剂以降低退档风险",
            fontSize = 12.sp,
            color = Color(0xFF62748E),
            modifier = Modifier.padding(end = 80.dp)
        )
        Box(
            modifier = Modifier.offset(y = (-15).dp)
        ) {
            DashedLine(
                color = Color(0xFFF1F2F6),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 30.dp)
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 48.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Missing values show as empty text; score and rank gain a unit suffix, e.g.
                    // score 620 becomes "620分" and rank 1500 becomes "1500位".
                    InfoItem(label = "地区", value = reportDetail.province ?: "")
                    Spacer(modifier = Modifier.width(24.dp))
                    InfoItem(label = "选科", value = reportDetail.subject ?: "")
                    Spacer(modifier = Modifier.width(24.dp))
                    InfoItem(
                        label = "分数",
                        value = reportDetail.score?.let { "${it}分" } ?: ""
                    )
                    Spacer(modifier = Modifier.width(24.dp))
                    InfoItem(label = "位次", value = reportDetail.rank?.let { "${it}位" } ?: "")
                }

            }
            // Aligned to the box's top end, so the 60 dp image overlaps the right side of the
            // dashed line and the info row.
            Image(
                painter = painterResource(id = R.mipmap.bg_report_volunteer_ai),
                contentDescription = "AI",
                modifier = Modifier
                    .size(60.dp)
                    .align(Alignment.TopEnd)
                    .padding(end = 0.dp)
                    .offset(y = 3.dp)
            )
        }

    }
}

/**
 * 根据过滤逻辑获取可见的section类型
 */
private fun getVisibleSections(reportDetail: VolunteerReportDetailResult): List<VolunteerReportSectionType> {
    // filter keeps enum declaration order, which fixes each section's list index.
    return VolunteerReportSectionType.entries.filter { section ->
        when (section) {
            // OVERVIEW and RISK_WARNINGS always pass, so the result is never empty.
            VolunteerReportSectionType.OVERVIEW -> true

            VolunteerReportSectionType.DETAILS -> {
                // Details show when either the professional group list or the professional list
                // holds at least one entry.
                !reportDetail.professionalGroupVolunteer.isNullOrEmpty() || !reportDetail.professionalVolunteer.isNullOrEmpty()
            }

            VolunteerReportSectionType.INTERPRETATION -> {
                // Interpretation shows when any of the four analysis values is non-null and
                // non-empty.
                listOf(
                    reportDetail.overallAnalysis,
                    reportDetail.collegeAnalysis,
                    reportDetail.regionAnalysis,
                    reportDetail.majorAnalysis
                ).any { !it.isNullOrEmpty() }
            }

            VolunteerReportSectionType.KEY_VOLUNTEERS -> {
                // Key volunteers depend only on professionalAnalysis having content.
                !reportDetail.professionalAnalysis.isNullOrEmpty()
            }

            VolunteerReportSectionType.RISK_WARNINGS -> true
        }
    }
}
