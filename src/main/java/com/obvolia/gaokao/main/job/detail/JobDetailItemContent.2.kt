/*
 * Renders the body of a job-detail list item: a white full-width box, at least screenHeight dp
 * tall, holding one of four sub-pages chosen by the shared selectedTabIndex state, followed by a
 * 20dp spacer. Each page gets the same jobDetail, and pages 1 to 3 also take uiState.isSuperVip
 * and send their unlock actions to onUpgradeClick. The tab index and the popup trigger live in
 * caller-owned mutable states, so changing them elsewhere recomposes this item.
 */
package com.obvolia.gaokao.main.job.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.mj.data.college.model.result.GetJobDetailResult
import com.obvolia.gaokao.main.job.detail.subpage.JobDevelopmentPage
import com.obvolia.gaokao.main.job.detail.subpage.JobIntroPage
import com.obvolia.gaokao.main.job.detail.subpage.RecruitAnalysisPage
import com.obvolia.gaokao.main.job.detail.subpage.SalaryAnalysisPage
import com.obvolia.gaokao.navigation.AppNavigationActions

/**
 * 内容区块
 */
@Composable
internal fun LazyItemScope.JobDetailItemContent(
    screenHeight: Float, // 传递屏幕高度
    uiState: JobDetailUiState,
    jobDetail: GetJobDetailResult,
    navActions: AppNavigationActions,
    onUpgradeClick: () -> Unit,
    handleScrollToTop: () -> Unit,
    selectedTabIndex: MutableIntState, // 状态变量
    triggerSalaryCityPopup: MutableLongState // 状态变量
) {
    // screenHeight is used as dp, so 800f gives a box at least 800dp tall even when the chosen
    // page is shorter.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = screenHeight.dp) // 最小高度为屏幕高度
            .background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        // Reading intValue here subscribes this item to tab changes, and an index outside 0 to 3
        // matches no branch, leaving the box empty but still at its minimum height.
        when (selectedTabIndex.intValue) {
            0 -> JobIntroPage(
                jobDetail = jobDetail,
                navActions = navActions
            )

            // Only the salary page gets the scroll-to-top callback and the popup trigger, passed
            // as the state's current long value.
            1 -> SalaryAnalysisPage(
                jobDetail = jobDetail,
                showAll = uiState.isSuperVip,
                onSalaryClick = onUpgradeClick,
                onScrollToTop = handleScrollToTop,
                initialShowTrendCityPopup = triggerSalaryCityPopup.longValue
            )

            // On this page and the development page, the super-VIP flag decides what is shown, and
            // the unlock action calls onUpgradeClick.
            2 -> RecruitAnalysisPage(
                result = jobDetail,
                isSvip = uiState.isSuperVip,
                onSvipClick = onUpgradeClick
            )

            3 -> JobDevelopmentPage(
                jobDetail = jobDetail,
                isSuperVip = uiState.isSuperVip,
                onUnlockClick = onUpgradeClick
            )
        }
    }
    // 底部间距
    if (!uiState.isSuperVip && listOf(1, 2, 3).contains(selectedTabIndex.intValue)) {
        // Non-super-VIP users on tabs 1 to 3 get a 20dp gap below the box.
        Spacer(Modifier.height(20.dp))
    } else {
        // Every other case gets the same 20dp gap.
        Spacer(Modifier.height(20.dp))
    }
}
