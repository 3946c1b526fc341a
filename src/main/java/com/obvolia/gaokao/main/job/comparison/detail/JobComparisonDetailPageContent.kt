/*
 * Renders the job comparison detail screen: a centred spinner while uiState.isLoading is set, and
 * otherwise a lazy list of a header pager, pinned tabs, a summary and five titled comparison
 * sections, with an upgrade banner laid over the bottom for users who are not super VIP. The
 * constructor only stores state and callbacks, and invoke(padding) builds the UI from them on each
 * composition. The header pager's current page picks which two jobs every section compares. The
 * same listState and isScrollingByTab flag are handed to the tabs header, so tab clicks and list
 * scrolling work on one shared list position.
 */
package com.obvolia.gaokao.main.job.comparison.detail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.obvolia.gaokao.widget.SVIPUpgradeBanner

import kotlinx.coroutines.CoroutineScope

/**
 * Holds everything the screen needs as constructor values, so one instance is built and then
 * called as a composable. The items below are added in a fixed order, and firstSectionIndex is
 * passed to the tabs header as sectionTitleItemsBase, so inserting or removing items above the
 * sections changes the list indices that value is meant to line up with.
 */
internal class JobComparisonDetailPageContent(
    private val uiState: JobComparisonDetailUiState,
    private val listState: LazyListState,
    private val headerPagerState: PagerState,
    private val onRemoveJob: (String) -> Unit,
    private val onChangeJob: (Int) -> Unit,
    private val onTabClick: (Int) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val tabBarHeightPx: Int,
    private val isSuperVip: Boolean,
    private val onUpgradeClick: () -> Unit,
    private val isScrollingByTab: MutableState<Boolean>,
    private val firstSectionIndex: Int,
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // The loading branch ignores the padding argument, so the spinner is centred in the full
        // available area.
        if (uiState.isLoading) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        } else {
            // Padding is applied only in the loaded branch, which keeps list content clear of
            // whatever the caller reserved the padding for.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding),
                contentAlignment = Alignment.TopStart
            ) {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState
                ) {
                    item {
                        // The header is built as an object and then invoked with the LazyItemScope
                        // receiver from this item block.
                        JobComparisonHeaderItem(
                            uiState = uiState,
                            headerPagerState = headerPagerState,
                            onRemoveJob = onRemoveJob,
                            onChangeJob = onChangeJob,
                        )(this)
                    }
                    // A sticky header stays pinned at the top while the sections scroll beneath
                    // it, so the tabs remain reachable.
                    stickyHeader {
                        JobComparisonTabsHeader(
                            uiState = uiState,
                            onTabClick = onTabClick,
                            coroutineScope = coroutineScope,
                            listState = listState,
                            sectionTitleItemsBase = firstSectionIndex,
                            tabBarHeightPx = tabBarHeightPx,
                            isScrollingByTab = isScrollingByTab,
                        )(this, 0)
                    }

                    // The two jobs being compared: the current header page and the one after it
                    val job1Name = uiState.jobDetails.getOrNull(headerPagerState.currentPage)?.careeInfo?.name ?: ""
                    // With currentPage 0 the names come from jobDetails[0] and jobDetails[1]. When
                    // the pager is on the last job, or the entry or its careeInfo is null,
                    // getOrNull and the elvis operator turn the missing name into an empty string
                    // instead of throwing.
                    val job2Name = uiState.jobDetails.getOrNull(headerPagerState.currentPage + 1)?.careeInfo?.name ?: ""

                    item {
                        JobComparisonSummary(
                            job1Name = job1Name,
                            job2Name = job2Name,
                            uiState = uiState,
                        )
                    }
                    item {
                        // Each ModuleCard is given an empty content lambda, so it only shows a
                        // title and description that head the section item after it.
                        ModuleCard(title = "基本信息", desc = "让孩子了解职业的定位，给孩子是否选择打个预防针") {}
                    }
                    item {
                        JobComparisonSection1(
                            job1Name = job1Name,
                            job2Name = job2Name,
                            uiState = uiState,
                            isSuperVip = isSuperVip,
                            onUpgradeClick = onUpgradeClick,
                        )
                    }
                    item {
                        ModuleCard(title = "工作内容", desc = "让孩子了解从业场景和职业内容，更直观了解日常工作模样，更利于选择") {}
                    }
                    item {
                        JobComparisonSection2(
                            job1Name = job1Name,
                            job2Name = job2Name,
                            uiState = uiState,
                        )
                    }
                    item {
                        ModuleCard(title = "职业技能要求", desc = "看孩子是否适合进行此类的日常工作以及难度情况") {}
                    }
                    item {
                        JobComparisonSection3(
                            job1Name = job1Name,
                            job2Name = job2Name,
                            uiState = uiState,
                            isSuperVip = isSuperVip,
                            onUpgradeClick = onUpgradeClick,
                        )
                    }
                    item {
                        ModuleCard(title = "市场需求", desc = "告诉孩子找到工作和就业的几率大小") {}
                    }
                    item {
                        JobComparisonSection4(
                            job1Name = job1Name,
                            job2Name = job2Name,
                            uiState = uiState,
                            isSuperVip = isSuperVip,
                            onUpgradeClick = onUpgradeClick,
                        )
                    }
                    item {
                        ModuleCard(title = "就业收入", desc = "让孩子了解当前薪资涨幅是否理想，多久能实现财务自由，可作为自由的重要标准") {}
                    }
                    item {
                        JobComparisonSection5(
                            job1Name = job1Name,
                            job2Name = job2Name,
                            uiState = uiState,
                            isSuperVip = isSuperVip,
                            onUpgradeClick = onUpgradeClick,
                        )
                    }
                    // Any error text is appended after the sections, so a failure message appears
                    // alongside whatever data uiState already holds rather than replacing it.
                    uiState.error?.let { error ->
                        item {
                            Text(
                                text = error,
                                modifier = Modifier.padding(16.dp),
                                color = MaterialTheme.colorScheme.error
                            )
                        }
                    }
                    if (!isSuperVip) {
                        // This 60dp tail spacer lets the last section scroll clear of the banner
                        // that overlays the bottom of the list.
                        item { Spacer(modifier = Modifier.height(60.dp)) }
                    }
                }
                if (!isSuperVip) {
                    // Declared after the LazyColumn in the same Box, so the banner is drawn on top
                    // of the list and anchored to its bottom edge.
                    Box(modifier = Modifier.align(Alignment.BottomCenter)) {
                        SVIPUpgradeBanner(onUpgradeClick)
                    }
                }
            }
        }
    }
}
