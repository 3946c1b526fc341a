/*
 * Holds two composables for the school detail page. SchoolDetailScreenContentItems passes every
 * input to SchoolDetailScreenContentLambda and calls its result at once, handing over the sizes as
 * plain dp numbers and the alpha and scroll offset as State holders. SchoolDetailPagerContent
 * picks one tab page by index. It feeds that page from the shared SchoolDetailUiState or, for the
 * plan and majors pages, from view models the caller may leave null. The selected special type,
 * tab and rank live in that state and change only through the update callbacks.
 */
package com.obvolia.gaokao.feature.school.detail

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.obvolia.gaokao.feature.school.detail.subpage.SchoolAdmissionContent
import com.obvolia.gaokao.feature.school.detail.subpage.SchoolAdmissionScoresOfDetail
import com.obvolia.gaokao.feature.school.detail.subpage.SchoolDetailContent
import com.obvolia.gaokao.feature.school.detail.subpage.SchoolEnrollmentPlanOfDetail
import com.obvolia.gaokao.feature.school.detail.subpage.SchoolEnrollmentPlanViewModel
import com.obvolia.gaokao.feature.school.detail.subpage.major.SchoolMajorsItemContent
import com.obvolia.gaokao.feature.school.detail.subpage.major.SchoolMajorsViewModel

/**
 * The scrolling body of the school detail page: header, pinned tabs and the tab pages, drawn by
 * [SchoolDetailScreenContentLambda].
 */
@Composable
internal fun SchoolDetailScreenContentItems(
    uiState: SchoolDetailUiState,
    headerHeight: Dp,
    topBarHeight: Dp,
    listState: LazyListState,
    animatedAlpha: Float,
    onUpdateCurrentTabIndex: (Int) -> Unit,
    onFullInfoClick: () -> Unit,
    onFullRankClick: () -> Unit,
    onClickScoreInput: () -> Unit,
    onOpenSvipClick: () -> Unit,
    onFullSpecialConfigClick: () -> Unit,
    onFullInstituteClick: () -> Unit,
    onFullSchoolLifeClick: () -> Unit,
    onUpdateSpecialType: (String) -> Unit,
    onUpdateSpecialTab: (Int) -> Unit,
    onUpdateSpecialRank: (String) -> Unit,
    onRefreshSpecialConfig: () -> Unit,
    onArticleClick: (String, String, String) -> Unit,
    schoolId: String,
    enrollmentPlanViewModel: SchoolEnrollmentPlanViewModel?,
    onScoreAnalysisClick: () -> Unit,
    majorsViewModel: SchoolMajorsViewModel?,
    backToLastPage: () -> Unit,
    onCollectClick: () -> Unit,
    headerPx: Int,
    scrollOffset: Int,
) {
    // rememberUpdatedState keeps one State per call site and updates its value on each
    // recomposition. Content built from it can therefore read the latest alpha and offset without
    // being given new arguments.
    val animatedOpacity = rememberUpdatedState(animatedAlpha)
    val totalScrollOffset = rememberUpdatedState(scrollOffset)
    // headerHeight.value and topBarHeight.value are dp amounts as floats, not pixels; the pixel
    // header height is passed separately as headerPx. The value this call returns is invoked right
    // away in this composition.
    SchoolDetailScreenContentLambda(
        uiState,
        headerHeight.value,
        topBarHeight.value,
        listState,
        animatedOpacity,
        onUpdateCurrentTabIndex,
        onFullInfoClick,
        onFullRankClick,
        onClickScoreInput,
        onOpenSvipClick,
        onFullSpecialConfigClick,
        onFullInstituteClick,
        onFullSchoolLifeClick,
        onUpdateSpecialType,
        onUpdateSpecialTab,
        onUpdateSpecialRank,
        onRefreshSpecialConfig,
        onArticleClick,
        schoolId,
        enrollmentPlanViewModel,
        onScoreAnalysisClick,
        majorsViewModel,
        backToLastPage,
        onCollectClick,
        headerPx,
        totalScrollOffset,
    )()
}

/**
 * One page of the detail pager, in the order of the tabs in [SchoolDetailNav]: 院校概况, 招生简章,
 * 招生计划, 录取分数, 开设专业.
 */
@Composable
internal fun SchoolDetailPagerContent(
    pageIndex: Int,
    state: SchoolDetailUiState,
    onFullInfoClick: () -> Unit,
    onFullRankClick: () -> Unit,
    onClickScoreInput: () -> Unit,
    onOpenSvipClick: () -> Unit,
    onFullSpecialConfigClick: () -> Unit,
    onFullInstituteClick: () -> Unit,
    onFullSchoolLifeClick: () -> Unit,
    onUpdateSpecialType: (String) -> Unit,
    onUpdateSpecialTab: (Int) -> Unit,
    onUpdateSpecialRank: (String) -> Unit,
    onRefreshSpecialConfig: () -> Unit,
    onArticleClick: (String, String, String) -> Unit,
    schoolId: String,
    enrollmentPlanViewModel: SchoolEnrollmentPlanViewModel?,
    onScoreAnalysisClick: () -> Unit,
    majorsViewModel: SchoolMajorsViewModel?,
    isStickyHeaderFixed: Boolean,
) {
    // Any index outside 0 to 4 draws nothing.
    when (pageIndex) {
        // The overview page gets both the detail result and the special config result, plus the
        // current special type, tab and rank and their update callbacks.
        0 -> SchoolDetailContent(
            userInfo = state.userInfo,
            result = state.schoolDetail,
            result1 = state.schoolSpecialConfig,
            onFullInfoClick = onFullInfoClick,
            onFullRankClick = onFullRankClick,
            onClickScoreInput = onClickScoreInput,
            onOpenSvipClick = onOpenSvipClick,
            onFullSpecialConfigClick = onFullSpecialConfigClick,
            onFullInstituteClick = onFullInstituteClick,
            onFullSchoolLifeClick = onFullSchoolLifeClick,
            selectedSpecialType = state.selectedSpecialType,
            selectedSpecialTab = state.selectedSpecialTab,
            selectedSpecialRank = state.selectedSpecialRank,
            onUpdateSpecialType = onUpdateSpecialType,
            onUpdateSpecialTab = onUpdateSpecialTab,
            onUpdateSpecialRank = onUpdateSpecialRank,
            onRefreshSpecialConfig = onRefreshSpecialConfig,
        )
        1 -> SchoolAdmissionContent(state.schoolDetail, onArticleClick)
        // With a null view model the page stays empty; otherwise the page gets schoolId and the
        // view model.
        2 -> enrollmentPlanViewModel?.let { SchoolEnrollmentPlanOfDetail(schoolId, it) }
        // The scores page gets only schoolId, the super VIP flag from userInfo and the analysis
        // callback.
        3 -> SchoolAdmissionScoresOfDetail(schoolId, state.userInfo.isSuperVip(), onScoreAnalysisClick)
        4 -> majorsViewModel?.let { viewModel ->
            val majors by viewModel.uiState.collectAsStateWithLifecycle()
            SchoolMajorsItemContent(majors.schoolSpecialDetail)
        }
    }
}
