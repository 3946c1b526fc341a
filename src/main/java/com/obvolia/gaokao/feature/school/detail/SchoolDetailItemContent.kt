/*
 * Shows the school detail pages inside one lazy-list item: a full-width Box holds a
 * HorizontalPager, and SchoolDetailPagerContent draws each page for its page index. The
 * constructor gathers the pager state, UI state, school id, optional view models and callbacks.
 * Each page receives all of them unchanged, except the sticky-header State, which is passed as its
 * current Boolean. The shared PagerState decides which page shows and how many pages exist, so any
 * other code holding the same state moves in step with this pager.
 */
package com.obvolia.gaokao.feature.school.detail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.obvolia.gaokao.feature.school.detail.subpage.SchoolEnrollmentPlanViewModel
import com.obvolia.gaokao.feature.school.detail.subpage.major.SchoolMajorsViewModel

/**
 * 学校详情页 LazyItemScope 内容：在整宽 Box 中以 HorizontalPager 展示各分页。
 *
 * @param isStickyHeaderFixed 吸顶头部是否处于固定状态。
 */
internal class SchoolDetailItemContent(
    private val pagerState: PagerState,
    private val uiState: SchoolDetailUiState,
    private val onFullInfoClick: () -> Unit,
    private val onFullRankClick: () -> Unit,
    private val onClickScoreInput: () -> Unit,
    private val onOpenSvipClick: () -> Unit,
    private val onFullSpecialConfigClick: () -> Unit,
    private val onFullInstituteClick: () -> Unit,
    private val onFullSchoolLifeClick: () -> Unit,
    private val onUpdateSpecialType: (String) -> Unit,
    private val onUpdateSpecialTab: (Int) -> Unit,
    private val onUpdateSpecialRank: (String) -> Unit,
    private val onRefreshSpecialConfig: () -> Unit,
    private val onArticleClick: (String, String, String) -> Unit,
    private val schoolId: String,
    private val enrollmentPlanViewModel: SchoolEnrollmentPlanViewModel?,
    private val onScoreAnalysisClick: () -> Unit,
    private val majorsViewModel: SchoolMajorsViewModel?,
    private val isStickyHeaderFixed: State<Boolean>,
) {
    /**
     * The operator form lets an instance be called like a function, as content(itemScope), from
     * inside a lazy list item, with the item scope as the receiver of the body.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope) = with(itemScope) {
        // The Box fills the available width and pins the pager to its top start corner.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart,
        ) {
            // For each pageIndex the pager composes SchoolDetailPagerContent, which picks what to
            // draw from that index. Reading isStickyHeaderFixed.value inside this page lambda
            // means a change to that State recomposes the page content that read it.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxWidth(),
            ) { pageIndex ->
                SchoolDetailPagerContent(
                    pageIndex = pageIndex,
                    state = uiState,
                    onFullInfoClick = onFullInfoClick,
                    onFullRankClick = onFullRankClick,
                    onClickScoreInput = onClickScoreInput,
                    onOpenSvipClick = onOpenSvipClick,
                    onFullSpecialConfigClick = onFullSpecialConfigClick,
                    onFullInstituteClick = onFullInstituteClick,
                    onFullSchoolLifeClick = onFullSchoolLifeClick,
                    onUpdateSpecialType = onUpdateSpecialType,
                    onUpdateSpecialTab = onUpdateSpecialTab,
                    onUpdateSpecialRank = onUpdateSpecialRank,
                    onRefreshSpecialConfig = onRefreshSpecialConfig,
                    onArticleClick = onArticleClick,
                    schoolId = schoolId,
                    enrollmentPlanViewModel = enrollmentPlanViewModel,
                    onScoreAnalysisClick = onScoreAnalysisClick,
                    majorsViewModel = majorsViewModel,
                    isStickyHeaderFixed = isStickyHeaderFixed.value,
                )
            }
        }
    }
}
